/*
 * Base exception for API failures. It extends FbIOException, so it is an IOException, and its
 * toString also prints the stored cause.
 */
package com.vallenix.android.tutorcommon.exception;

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
