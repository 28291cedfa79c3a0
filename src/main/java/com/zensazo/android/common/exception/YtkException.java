/*
 * Checked exception offering the four usual Exception constructors, each passing message and cause
 * straight to the superclass.
 */
package com.zensazo.android.common.exception;

/**
 * Base of the checked exceptions of the common library (network, api, ...).
 */
public class YtkException extends Exception {
    /**
     * A fixed serial version, so saved instances stay readable while the class shape is unchanged.
     */
    private static final long serialVersionUID = 1L;

    public YtkException() {
        super();
    }

    public YtkException(String message) {
        super(message);
    }

    public YtkException(String message, Throwable cause) {
        super(message, cause);
    }

    public YtkException(Throwable cause) {
        super(cause);
    }
}
