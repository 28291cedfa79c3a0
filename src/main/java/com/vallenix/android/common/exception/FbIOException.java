/*
 * IOException that keeps its cause in a private field instead of passing it to IOException, so
 * getCause and toString read that field; it stays null after the no-argument and message-only
 * constructors.
 */
package com.vallenix.android.common.exception;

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
		// The message becomes "cause=" plus the cause's toString().
		this("cause=" + throwable);
		cause = throwable;
	}
	
	@Override
	public Throwable getCause() {
		return cause;
	}

	@Override
	public String toString() {
		return super.toString() 
				+ " \ncause is " + cause;
	}
}
