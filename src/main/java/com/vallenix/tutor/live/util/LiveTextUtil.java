/*
 * Text helpers for live screens: rounding a score to a percent, and user display names that fall
 * back to a default nickname.
 */
package com.vallenix.tutor.live.util;

import android.text.TextUtils;

import com.vallenix.tutor.live.common.data.User;
import com.vallenix.tutor.live.engine.common.userdata.UserEntry;

public class LiveTextUtil {
    // 向上取整为百分数，不足100%时最多返回99
    public static int toPercent(final double score) {
        if (score * 100 >= 100) {
            return 100;
        }

        // Example: 0.994 gives ceil(99.4) = 100, which becomes 99, so a score below full never
        // shows 100.
        double fullScore = Math.ceil(score * 100);
        return fullScore >= 100 ? (int) (fullScore - 1) : (int) fullScore;
    }

    public static String getDisplayName(final User user) {
        if (null == user) {
            return "";
        }
        return getDisplayNameOrDefault(user, UserEntry.getDefaultNickname(user.getId()));
    }

    public static String getDisplayNameOrDefault(final User user, final String defaultValue) {
        if (null == user) {
            return "";
        } else {
            // A null or empty nickname yields the supplied default.
            return TextUtils.isEmpty(user.nickname) ? defaultValue : user.nickname;
        }
    }
}
