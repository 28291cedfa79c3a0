package com.bramenia.tutor.helper;

/**
 * Whether the user-center tab shows its red point for something inside the user center other than
 * messages, coupons, moments and feedback: a newer app version, which the settings entry also
 * marks.
 */
public class UserCenterBadgeHelper {

    public static boolean shouldShow() {
        return !VersionHelper.isVersionUpToDate();
    }
}
