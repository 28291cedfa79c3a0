/*
 * Follows the same route as FrogEventLogger: click passes the path to sub on the logger from
 * FrogLoggers.create(null). The private constructor keeps INSTANCE the only object.
 */
package com.bramenia.tutor.infra.frog;

/**
 * Logs frog entries given as whole paths ("/click/personal/setting"), as the user centre's sections
 * do; one instance for the app.
 */
public class FrogUtils {

    private static final FrogUtils INSTANCE = new FrogUtils();

    public static FrogUtils getInstance() {
        return INSTANCE;
    }

    private FrogUtils() {
    }

    /**
     * Logs the click under the full path, the same way FrogLogUtils logs the paths it builds.
     */
    public void click(String path) {
        FrogLoggers.create(null).sub(path);
    }
}
