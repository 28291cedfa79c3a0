/*
 * Callback interface taking one log message and its integer level.
 */
package com.vallenix.engine.sdk.api;

public interface ILogger {
    public void onLogMessage(int level, String message);
}
