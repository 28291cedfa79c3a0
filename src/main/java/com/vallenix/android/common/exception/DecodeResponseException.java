/*
 * ApiException subtype that sits between ApiException and JsonException; its four constructors
 * only forward the message and cause, so it adds no state or behaviour of its own.
 */
package com.vallenix.android.common.exception;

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
