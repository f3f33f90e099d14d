/*
 * Sends a JSON body by POST and reads the whole reply as text.
 */
package com.velsania.android.zhiyuanzhe.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HTTPUtil {

	/**
	 * POST json，返回响应内容；失败或状态码非2xx时返回null
	 */
	public static String postJson(String url, String json, String charset) {
		// The one charset encodes the body, is named in the header and decodes the reply.
		if (charset == null) {
			charset = "UTF-8";
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=" + charset);
			OutputStream os = conn.getOutputStream();
			os.write(json.getBytes(charset));
			os.close();
			int code = conn.getResponseCode();
			// Checked before reading, so an error status never touches the input stream. A 2xx
			// reply with no body gives an empty string, not null.
			if (code < 200 || code >= 300) {
				return null;
			}
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len;
			while ((len = is.read(buf)) != -1) {
				bos.write(buf, 0, len);
			}
			is.close();
			return bos.toString(charset);
		} catch (Exception e) {
			// Any failure, including a null json or a 10-second connect or read timeout, is
			// printed and gives null.
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
