/*
 * A checked exception that keeps its cause in its own field and returns it from getCause; the
 * constructors without a cause leave getCause returning null.
 */
package com.vallenix.android.common.exception;

/**
 * Root of the library's checked exceptions that are not I/O failures (see {@link FbIOException}
 * for those). The cause is kept in a field and returned by getCause().
 */
public class FbException extends Exception {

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
		// The message is "cause=" followed by the cause's toString.
		this("cause=" + throwable);
		cause = throwable;
	}

	@Override
	public synchronized Throwable getCause() {
		return cause;
	}
}
