/*
 * Base of the API error types, and an IOException by way of FbIOException; each constructor
 * forwards to the matching FbIOException constructor, which stores any cause.
 */
package com.vallenix.android.common.exception;

public class ApiException extends FbIOException {
	private static final long serialVersionUID = 2676305127785190L;
	
	public ApiException() {
		super();
	}

	public ApiException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
	
	public ApiException(String detailMessage) {
		super(detailMessage);
	}

	public ApiException(Throwable throwable) {
		super(throwable);
	}
	
}
