/*
 * ApiException subtype whose static build factory turns any result object into the message text.
 */
package com.vallenix.android.common.exception;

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
	 * A null result gives "result == null"; any other result gives "result=" plus its toString(),
	 * for example "result=42" for an Integer 42.
	 */
	public static InvalidApiResultException build(Object result) {
		if (result == null) {
			return new InvalidApiResultException("result == null");
		} else {
			return new InvalidApiResultException("result=" + result.toString());
		}
	}
}
