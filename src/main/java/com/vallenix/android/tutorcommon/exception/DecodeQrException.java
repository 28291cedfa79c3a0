/*
 * Checked exception for a failed QR decode. Unlike the other exceptions here, it extends Exception
 * directly, so it is not an IOException.
 */
package com.vallenix.android.tutorcommon.exception;

public class DecodeQrException extends Exception {

	private static final long serialVersionUID = 2574990950716307526L;

	public DecodeQrException() {
		super();
	}

	public DecodeQrException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public DecodeQrException(String detailMessage) {
		super(detailMessage);
	}

	public DecodeQrException(Throwable throwable) {
		super(throwable);
	}
}
