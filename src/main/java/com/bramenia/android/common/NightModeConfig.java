package com.bramenia.android.common;

/**
 * Whether night mode is on, as the app decides it: the app installs a checker at start, and
 * isEnabled asks it on every call, so a change of the user's setting shows at once.
 */
public class NightModeConfig {

    public interface EnabledChecker {
        boolean check();
    }

    private static volatile EnabledChecker enabledChecker;

    public static void setEnabledChecker(EnabledChecker checker) {
        enabledChecker = checker;
    }

    /** False until a checker is installed. */
    public static boolean isEnabled() {
        EnabledChecker checker = enabledChecker;
        return checker != null && checker.check();
    }
}
