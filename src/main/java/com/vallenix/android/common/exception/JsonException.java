/*
 * Most specific decoding error, extending DecodeResponseException; the four constructors forward
 * the message and cause unchanged, so catching DecodeResponseException or ApiException also
 * catches it.
 */
package com.vallenix.android.common.exception;

public class JsonException extends DecodeResponseException {
	private static final long serialVersionUID = -6550266490155489403L;
	
	public JsonException() {
		super();
	}

	public JsonException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public JsonException(String detailMessage) {
		super(detailMessage);
	}

	public JsonException(Throwable throwable) {
		super(throwable);
	}

}
