// Stand-in for xUtils 2's HttpUtils (xUtils is not served by any registry): sends the RequestParams body
// entity off the main thread with java.net.HttpURLConnection and answers the callback on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;

import net.tsz.afinal.FinalHttp;

import org.apache.http.HttpEntity;

public class HttpUtils {

	/**
	 * Unlike xUtils, which returns an HttpHandler that can cancel the request, this method returns
	 * nothing and starts a new thread for each call.
	 */
	@SuppressWarnings("unchecked")
	public <T> void send(final HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<T> callBack) {
		new Thread() {
			@Override
			public void run() {
				final Handler main = new Handler(Looper.getMainLooper());
				try {
					HttpEntity entity = params.getBodyEntity();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					String type = null;
					if (entity != null) {
						entity.writeTo(body);
						type = entity.getContentType() == null ? null : entity.getContentType().getValue();
					}
					final String result = FinalHttp.send(method.name(), url, type, body.toByteArray());
					main.post(new Runnable() {
						public void run() {
							callBack.onSuccess(new ResponseInfo<T>((T) result));
						}
					});
				} catch (final Exception e) {
					main.post(new Runnable() {
						public void run() {
							callBack.onFailure(new HttpException(e), e.getMessage());
						}
					});
				}
			}
		}.start();
	}
}
