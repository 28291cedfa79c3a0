/*
 * Checked exception whose fixed message tells the caller to set a default java.net.CookieHandler
 * first.
 */
package com.vallenix.engine.sdk.api;

/**
 * 说明：没cookie异常 <br>
 */
@SuppressWarnings("serial")
public class NoCookieHandlerException extends Exception {
    /**
     * 构造函数
     */
    public NoCookieHandlerException() {
        super("CookieHandler.getDefault() is null, please call CookieHandler.setDefault() before this");
    }
}
