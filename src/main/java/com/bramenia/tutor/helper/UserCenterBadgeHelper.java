/*
 * Either condition alone is enough; the badge is hidden only when the version is current and the
 * policy text is unchanged.
 */
package com.bramenia.tutor.helper;

/**
 * The badge on the home screen's user center tab for news in the settings' about section: a newer
 * app version than the installed one, or a changed policy text. Same condition as the red dot on
 * the settings' about item.
 */
public class UserCenterBadgeHelper {

    private UserCenterBadgeHelper() {
    }

    public static boolean shouldShow() {
        return !VersionHelper.isVersionUpToDate() || PolicyHelperKt.hasPolicyChanged();
    }
}
