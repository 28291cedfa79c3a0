/*
 * Recognises a hidden clear-cache command typed as text and joins int arrays into comma-separated
 * strings.
 */
package com.vallenix.android.common.util;

import com.vallenix.android.common.FbRuntime;
import com.vallenix.android.common.dataSource.FbDataSource;

public class MiscUtils {

    /**
     * Needs an exact match. The cache clearing is queued on the current activity's single-thread
     * pool, and the toast shows right away, before the clearing finishes. Returns true so the
     * caller can consume the input.
     */
    public static boolean checkMagic(String str) {
        if ("#clear#cache#".equals(str)) {
            FbRuntime.getInstance().getCurrentActivity().getContextDelegate().execTaskInSingleThreadPool(new Runnable() {
                @Override
                public void run() {
                    FbDataSource.getInstance().imageLocalCache().clearImageCache();
                }
            });
            UIUtils.toast("clear cache!");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Example: {3, 7} gives "3,7"; an empty array gives "".
     */
    public static String idsToString(int[] ids) {
        StringBuilder idsStr = new StringBuilder();
        boolean first = true;
        for (int id : ids) {
            if (!first) {
                idsStr.append(",");
            } else {
                first = false;
            }
            idsStr.append(String.valueOf(id));
        }
        return idsStr.toString();
    }
}
