/*
 * A stateless singleton. Each logEvent call asks FrogLoggers.create(null) for a logger and passes
 * the whole path to its sub, adding no parameters.
 */
package com.bramenia.tutor.infra.frog;

/**
 * Logs frog events given by their whole path ("/click/page/item"), for code that names the
 * path at once rather than building it from a category.
 */
public final class FrogEventLogger {
    private static final FrogEventLogger INSTANCE = new FrogEventLogger();

    private FrogEventLogger() {
    }

    public static FrogEventLogger getInstance() {
        return INSTANCE;
    }

    /**
     * Logs the event at {@code url}, with no params.
     */
    public void logEvent(String url) {
        FrogLoggers.create(null).sub(url);
    }
}
