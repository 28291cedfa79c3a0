/*
 * Checked exception for an aborted action. As an FbException it is also an IOException, and it
 * keeps any given throwable as the cause that getCause returns.
 */
package com.vallenix.android.tutorcommon.exception;

public class ActionAbortedException extends FbException {

	private static final long serialVersionUID = 420102450876449701L;

	public ActionAbortedException() {
		super();
	}

	public ActionAbortedException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public ActionAbortedException(String detailMessage) {
		super(detailMessage);
	}

	public ActionAbortedException(Throwable throwable) {
		super(throwable);
	}

}
