/*
 * Abort exception for requests. It subtypes ActionAbortedException, so handlers for
 * ActionAbortedException, FbException or IOException also catch it.
 */
package com.vallenix.android.tutorcommon.exception;

public class RequestAbortedException extends ActionAbortedException {

	private static final long serialVersionUID = -5247714814004094082L;

	public RequestAbortedException() {
		super();
	}

	public RequestAbortedException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public RequestAbortedException(String detailMessage) {
		super(detailMessage);
	}

	public RequestAbortedException(Throwable throwable) {
		super(throwable);
	}

}
