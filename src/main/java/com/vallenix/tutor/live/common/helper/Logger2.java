/*
 * Wraps android.util.Log with a tag derived from an object and writes a warn-level separator line
 * before every message. Varargs messages are concatenated with no spaces between them, so
 * info("a", 1, null) logs "a1null".
 */
package com.vallenix.tutor.live.common.helper;

import android.util.Log;

public class Logger2 {

    /**
     * Shared instance tagged with this class's simple name.
     */
    public static Logger2 logger = Logger2.of(Logger2.class);

    private String tag;
    private boolean enabled = true;

    public static Logger2 of(Object tag) {
        return new Logger2(tag);
    }

    private Logger2(Object tag) {
        this.tag = tagFor(tag);
    }

    public void info(Object... message) {
        if (enabled) {
            printSeparator();
            Log.i(tag, joinMessage(message));
        }
    }

    public void error(String message, Throwable e) {
        if (enabled) {
            printSeparator();
            Log.e(tag, message, e);
        }
    }

    public void error(Throwable e) {
        error("", e);
    }

    /**
     * Logs the joined text, then prints the stack trace of each Exception argument to standard
     * error; other Throwables are not printed.
     */
    public void errorWithStack(Object... message) {
        if (enabled) {
            printSeparator();
            Log.e(tag, joinMessage(message));
            for(Object messageObj : message){
                if(messageObj instanceof Exception){
                    ((Exception) messageObj).printStackTrace();
                }
            }
        }
    }

    private void printSeparator(){
        Log.w(tag, "----------------------------------");
    }

    /**
     * Class arguments use their simple name and strings are used as is; any other object falls
     * back to the simple name of its class, so of(this) tags with the caller's class name.
     */
    private String tagFor(Object tag) {
        if (tag instanceof Class) {
            return ((Class) tag).getSimpleName();
        } else if (tag instanceof CharSequence) {
            return (String) tag;
        } else {
            return tagFor(tag.getClass());
        }
    }

    private String joinMessage(Object[] message) {
        if (message == null || message.length == 0) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (Object m : message) {
            sb.append(String.valueOf(m));
        }
        return sb.toString();
    }
}
