// Stand-in for afinal's AjaxCallBack (afinal is not served by any registry): FinalHttp calls these on the main thread.
package net.tsz.afinal.http;

/**
 * Lacks onStart and onLoading, which afinal's AjaxCallBack has.
 */
public class AjaxCallBack<T> {
	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
