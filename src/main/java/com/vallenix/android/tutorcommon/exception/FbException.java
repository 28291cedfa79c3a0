/*
 * IOException that keeps its cause in its own field, not in the superclass, and returns that field
 * from getCause.
 */
package com.vallenix.android.tutorcommon.exception;

import java.io.IOException;

public class FbException extends IOException {

	private static final long serialVersionUID = 817530991335274094L;

	private Throwable cause;

	public FbException() {
		super();
	}

	public FbException(String detailMessage, Throwable throwable) {
		this(detailMessage);
		cause = throwable;
	}

	public FbException(String detailMessage) {
		super(detailMessage);
	}

	public FbException(Throwable throwable) {
		// With only a throwable, the message becomes "cause=" plus that throwable's string, or
		// "cause=null" for null.
		this("cause=" + throwable);
		cause = throwable;
	}

	@Override
	public Throwable getCause() {
		return cause;
	}
}
