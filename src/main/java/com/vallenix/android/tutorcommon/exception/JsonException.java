/*
 * Decode failure for JSON content. It is a DecodeResponseException, so it is also caught as an
 * ApiException or IOException.
 */
package com.vallenix.android.tutorcommon.exception;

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
