/*
 * ApiException built only by the implicit no-argument constructor, so it has no message or cause.
 */
package com.vallenix.android.tutorcommon.exception;

public class NoNetworkException extends ApiException {

	private static final long serialVersionUID = -3984718997131918440L;

}
