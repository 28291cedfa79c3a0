/*
 * Deprecated static helpers that turn segments into a "/click/..." or "/event/..." path and open
 * that path as a child of a fresh default-category logger.
 */
package com.bramenia.tutor.infra.frog;

public class FrogLogUtils {

    @Deprecated
    public static void click(String... segs) {
        logPath(buildPath("click", segs));
    }

    @Deprecated
    public static void event(String... segs) {
        logPath(buildPath("event", segs));
    }


    /**
     * Joins with "/" after a leading "/": ["click","a","b"] gives "/click/a/b", and an empty array
     * gives "/".
     */
    private static String joinPath(String... paths) {
        StringBuilder sb = new StringBuilder("/");
        for (int i = 0; i < paths.length; i++) {
            //noinspection ConstantConditions
            sb.append(paths[i]);
            if (i < paths.length - 1) {
                sb.append("/");
            }
        }
        return sb.toString();
    }

    @Deprecated
    private static void logPath(String... paths) {
        FrogLogger logger = FrogLoggers.create(null);
        logger.sub(joinPath(paths));
    }

    private static String[] buildPath(String segment, String... inner) {
        // A null inner array gives just the leading segment, so click() with null logs the path
        // "/click".
        String[] paths = new String[inner == null ? 1 : inner.length + 1];
        paths[0] = segment;
        if (inner != null) {
            System.arraycopy(inner, 0, paths, 1, inner.length);
        }
        return paths;
    }

}
