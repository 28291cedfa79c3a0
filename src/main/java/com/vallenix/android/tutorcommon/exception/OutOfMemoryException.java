/*
 * ApiException that can only wrap a throwable; the message is "cause=" plus that throwable.
 */
package com.vallenix.android.tutorcommon.exception;

/**
 * 内存溢出异常
 */
public class OutOfMemoryException extends ApiException {

	private static final long serialVersionUID = -2359013948608067549L;

	public OutOfMemoryException(Throwable throwable){
		super(throwable);
	}
}
