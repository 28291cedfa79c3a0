/*
 * ApiException for an API result that cannot be used. The build factory turns the rejected result
 * into the message.
 */
package com.vallenix.android.tutorcommon.exception;

public class InvalidApiResultException extends ApiException {

	private static final long serialVersionUID = 6036423161815321910L;

	public InvalidApiResultException() {
		super();
	}

	public InvalidApiResultException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public InvalidApiResultException(String detailMessage) {
		super(detailMessage);
	}

	public InvalidApiResultException(Throwable throwable) {
		super(throwable);
	}

	/**
	 * A null result gives "result == null". Any other result gives "result=" plus its toString, so
	 * an Integer 5 gives "result=5".
	 */
	public static InvalidApiResultException build(Object result) {
		if (result == null) {
			return new InvalidApiResultException("result == null");

		} else {
			return new InvalidApiResultException("result=" + result.toString());
		}
	}
}
