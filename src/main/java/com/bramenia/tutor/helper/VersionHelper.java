/*
 * Stores the latest known app version in preferences and compares the installed version against
 * it. Missing data on either side counts as up to date.
 */
package com.bramenia.tutor.helper;

import android.text.TextUtils;

import com.vallenix.tutor.app.model.VersionInfo;
import com.bramenia.android.common.helper.AppInfoHelper;
import com.bramenia.tutor.infra.prefs.PrefsStore;

public class VersionHelper {
    public static boolean isVersionUpToDate() {
        // Both methods use the same preference file and key, so saveLatestVersion feeds this
        // check.
        String latestVersion = PrefsStore.forName("latest_version").getString("latest_version", null);
        boolean upToDate = true;
        if (TextUtils.isEmpty(latestVersion)) {
            return true;
        }
        String currentVersion = AppInfoHelper.getAppVersion();
        if (TextUtils.isEmpty(currentVersion)) {
            return true;
        }
        // Only a negative comparison of current against latest marks the app out of date.
        if (VersionInfo.versionCompare(currentVersion, latestVersion) < 0) {
            upToDate = false;
        }
        return upToDate;
    }

    public static void saveLatestVersion(String version) {
        PrefsStore.forName("latest_version").putString("latest_version", version);
    }
}
