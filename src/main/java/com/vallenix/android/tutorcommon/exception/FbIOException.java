/*
 * IOException that, like FbException, stores the cause in its own field and returns it from
 * getCause.
 */
package com.vallenix.android.tutorcommon.exception;

import java.io.IOException;

public class FbIOException extends IOException {

	private static final long serialVersionUID = -6206807135350368619L;

	private Throwable cause;

	public FbIOException() {
		super();
	}

	public FbIOException(String detailMessage, Throwable throwable) {
		this(detailMessage);
		cause = throwable;
	}

	public FbIOException(String detailMessage) {
		super(detailMessage);
	}

	public FbIOException(Throwable throwable) {
		this("cause=" + throwable);
		cause = throwable;
	}

	@Override
	public Throwable getCause() {
		return cause;
	}

	@Override
	public String toString() {
		// The cause follows a newline, so with no cause the text ends in "cause is null".
		return super.toString() + " \n" + "cause is " + cause;
	}
}
