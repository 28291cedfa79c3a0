/*
 * Callback interface that receives the text of one log message per onLogMessage call.
 */
package com.vallenix.engine.common;

public interface LogToLocalCallback {
    public void onLogMessage(String content);
}
