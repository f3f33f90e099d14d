// Stand-in for xUtils 2's HttpException (xUtils is not served by any registry).
package com.lidroid.xutils.exception;

/**
 * Unlike xUtils's HttpException, carries no exception code.
 */
public class HttpException extends Exception {
	public HttpException(Throwable cause) {
		super(cause);
	}
}
