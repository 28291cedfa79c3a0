/*
 * Exception type built on FbException; its four constructors pass the message and cause straight
 * to the superclass, and RequestAbortedException extends it.
 */
package com.vallenix.android.common.exception;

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
