/*
 * Receives a Lark log message as one string through a single callback.
 */
package com.vallenix.engine.client.executor;

/**
 * Lark 日志回调
 */
public interface LarkToLocalCallback {

    void onLarkMessage(String message);
}
