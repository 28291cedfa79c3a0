package com.vallenix.android.common.task;

/**
 * Immutable pair of a failure cause and its error code.
 */
public class AbsResultTask$TaskError {
	public final Throwable error;
	public final int errorCode;

	public AbsResultTask$TaskError(Throwable error, int errorCode) {
		super();
		this.error = error;
		this.errorCode = errorCode;
	}
}
