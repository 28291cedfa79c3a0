/*
 * Wraps one FrogLoggers builder per instance. put and extra add params to it, and logEvent builds
 * the logger and hands it the url, optionally flushing afterwards.
 */
package com.bramenia.tutor.infra.analytics;

import com.bramenia.tutor.infra.frog.FrogConfig;
import com.bramenia.tutor.infra.frog.FrogLogger;
import com.bramenia.tutor.infra.frog.FrogLoggers;

/**
 * One frog log entry built in a chain: the params are put first, then the entry is logged under
 * its full path ("/click/...", "/event/...").
 */
public class EventLogger {

    /**
     * A fresh builder comes with each create(), so each event starts with no params.
     */
    private final FrogLoggers.FrogLoggerBuilder builder = FrogLoggers.builder();

    private EventLogger() {
    }

    public static EventLogger create() {
        return new EventLogger();
    }

    public EventLogger put(String key, Object value) {
        builder.put(key, value);
        return this;
    }

    /** The same as {@link #put}, under the name that some callers use. */
    public EventLogger extra(String key, Object value) {
        return put(key, value);
    }

    /** Logs the entry under {@code url} with the params put so far. */
    public void logEvent(String url) {
        logEvent(url, false);
    }

    /** As {@link #logEvent(String)}; {@code flushNow} sends what the frog queue holds at once. */
    public void logEvent(String url, boolean flushNow) {
        FrogLogger logger = builder.build();
        logger.sub(url);
        if (flushNow) {
            // Flushed only after sub, so the entry just logged goes out with the rest.
            FrogConfig.flush();
        }
    }

    /** The same as {@link #logEvent(String)}. */
    public void log(String url) {
        logEvent(url);
    }
}
