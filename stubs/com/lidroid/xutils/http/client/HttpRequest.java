// Stand-in for xUtils 2's HttpRequest (xUtils is not served by any registry): the methods the app sends.
package com.lidroid.xutils.http.client;

public class HttpRequest {
	public enum HttpMethod {
		/**
		 * Only POST, unlike xUtils.
		 */
		POST
	}
}
