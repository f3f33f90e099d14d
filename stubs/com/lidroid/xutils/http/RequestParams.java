// Stand-in for xUtils 2's RequestParams (xUtils is not served by any registry): the request's body entity.
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;

/**
 * Holds only a body entity, and none of xUtils's parameter methods.
 */
public class RequestParams {
	private HttpEntity bodyEntity;

	public void setBodyEntity(HttpEntity bodyEntity) {
		this.bodyEntity = bodyEntity;
	}

	public HttpEntity getBodyEntity() {
		return bodyEntity;
	}
}
