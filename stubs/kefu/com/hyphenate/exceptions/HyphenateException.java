// Stand-in for the Easemob SDK's com.hyphenate.exceptions.HyphenateException, which no registry
// serves with the kefu classes.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    private final int errorCode;

    public HyphenateException(String message) {
        this(-1, message);
    }

    public HyphenateException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
