/*
 * Pairs the Code enum of load results with a static log helper. The helper attaches the teacher id
 * to a logger from FrogLoggerFactory and sends the given events. The private constructor keeps the
 * class from being instantiated.
 */
package com.vallenix.tutor.live.frog;

/**
 * Stat codes of the live room's resource loads (keynote downloads, bitmap conversion) and a
 * shortcut for teacher-keyed stat events.
 */
public class TStat {

    /**
     * Result of one resource load as the download stats report it. Failures are negative so they
     * never clash with the HTTP status codes reported beside them.
     */
    public enum Code {
        SUCCESS(0),
        CONTENT_ERROR(-1),
        NO_NETWORK_ERROR(-2),
        TIMEOUT_ERROR(-3),
        WRITE_FILE_ERROR(-4),
        RENAME_FILE_ERROR(-5),
        CONVERT_BITMAP_ERROR(-6);

        /**
         * getCode returns this number for reporting; the enum's order and ordinals play no part.
         */
        private final int code;

        Code(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    private TStat() {
    }

    /**
     * Logs the events (for example "event", "teacherProfileProduction", "display") with the
     * teacher's id as a parameter.
     */
    public static void log(int teacherId, String... events) {
        // A logger is fetched on every call with an empty name, so nothing is kept between calls;
        // with no events, logEvents receives an empty array.
        FrogLoggerFactory.getLogger("")
                .withParam("teacherId", teacherId)
                .logEvents(events);
    }
}
