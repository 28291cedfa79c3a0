/*
 * ActionAbortedException subtype with no state of its own; the four constructors forward the
 * message and cause unchanged, so handlers for ActionAbortedException also catch it.
 */
package com.vallenix.android.common.exception;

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
