/*
 * Exception for a response that could not be decoded. As an ApiException, it is also caught by
 * handlers for ApiException or IOException.
 */
package com.vallenix.android.tutorcommon.exception;

public class DecodeResponseException extends ApiException {

	private static final long serialVersionUID = 3342398023064526738L;

	public DecodeResponseException() {
		super();
	}

	public DecodeResponseException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public DecodeResponseException(String detailMessage) {
		super(detailMessage);
	}

	public DecodeResponseException(Throwable throwable) {
		super(throwable);
	}
}
