// Stand-in for xUtils 2's ResponseInfo (xUtils is not served by any registry): the answer's body.
package com.lidroid.xutils.http;

/**
 * Keeps only the result; xUtils's ResponseInfo also has a status code.
 */
public class ResponseInfo<T> {
	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
