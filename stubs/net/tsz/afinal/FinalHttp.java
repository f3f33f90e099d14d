// Stand-in for afinal's FinalHttp (afinal is not served by any registry): a form POST off the main thread
// with java.net.HttpURLConnection (so the JVM's http.proxyHost/http.proxyPort reach it), answered on the main thread.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class FinalHttp {

	@SuppressWarnings("unchecked")
	public <T> void post(final String url, final AjaxParams params, final AjaxCallBack<T> callBack) {
		// Starts a new thread for each call and never calls onStart or onLoading, unlike afinal's
		// FinalHttp, which runs requests on its own thread pool and reports start and progress.
		new Thread() {
			@Override
			public void run() {
				final Handler main = new Handler(Looper.getMainLooper());
				try {
					final String body = send("POST", url, "application/x-www-form-urlencoded; charset=utf-8",
							params.toString().getBytes("UTF-8"));
					main.post(new Runnable() {
						public void run() {
							callBack.onSuccess((T) body);
						}
					});
				} catch (final IOException e) {
					main.post(new Runnable() {
						public void run() {
							callBack.onFailure(e, 0, e.getMessage());
						}
					});
				}
			}
		}.start();
	}

	/** Sends the body and returns the answer's text; a status other than 2xx is an IOException. */
	public static String send(String method, String url, String contentType, byte[] body) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod(method);
			conn.setDoOutput(true);
			if (contentType != null) {
				conn.setRequestProperty("Content-Type", contentType);
			}
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			int code = conn.getResponseCode();
			if (code < 200 || code > 299) {
				throw new IOException("HTTP " + code);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) != -1;) {
				buf.write(b, 0, n);
			}
			in.close();
			return buf.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
