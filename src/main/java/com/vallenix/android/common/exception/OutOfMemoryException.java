/*
 * Wraps a cause only; FbIOException then sets the message to "cause=" plus that cause.
 */
package com.vallenix.android.common.exception;

public class OutOfMemoryException extends ApiException {
	private static final long serialVersionUID = -2359013948608067549L;

	public OutOfMemoryException(Throwable throwable) {
		super(throwable);
	}
}
