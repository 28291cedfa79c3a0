/*
 * Debug logger contract: putField and putThrowable return the logger for chaining, info, warn and
 * error emit messages, and extra and logEvent forward to putField and info.
 */
package com.vallenix.tutor.live.frog;

public interface IDebugLog {

    /** 设定key-value键值对 */
    IDebugLog putField(String key, Object object);

    IDebugLog putThrowable(String message, Throwable error);

    void info(String message, Object... msgArgs);

    void warn(String message, Object... msgArgs);

    void error(String message, Object... msgArgs);

    default IDebugLog extra(String key, Object value) {
        return putField(key, value);
    }

    default void logEvent(String event, Object... args) {
        info(event, args);
    }
}
