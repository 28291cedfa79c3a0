/*
 * ApiException subtype with only the implicit no-argument constructor, so it carries no message.
 */
package com.vallenix.android.common.exception;

public class NoNetworkException extends ApiException {	
	private static final long serialVersionUID = -3984718997131918440L;

}
