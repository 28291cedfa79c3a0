/*
 * Base for handler-backed callbacks: it holds the Handler that subclasses post to and requires a
 * log tag.
 */
package com.vallenix.tutor.live.engine;

import android.os.Handler;

public abstract class HandlerCallbackBase {
    protected Handler handler;

    public HandlerCallbackBase(Handler handler) {
        this.handler = handler;
    }

    public abstract String getTag();
}
