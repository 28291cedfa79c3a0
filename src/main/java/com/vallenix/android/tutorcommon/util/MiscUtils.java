/*
 * Recognizes one command string that clears the image cache, and joins int ids into
 * comma-separated text.
 */
package com.vallenix.android.tutorcommon.util;

import com.vallenix.android.tutorcommon.FbRuntime;
import com.vallenix.android.tutorcommon.dataSource.FbDataSource;

public class MiscUtils {
    /**
     * Only the exact string #clear#cache# matches. Clearing runs on the current activity's
     * single-thread pool, so the toast and the true result come before it finishes.
     */
    public static boolean checkMagic(String magic) {
        if ("#clear#cache#".equals(magic)) {
            FbRuntime.getInstance().getCurrentActivity().getContextDelegate().execTaskInSingleThreadPool(new Runnable() {
                @Override
                public void run() {
                    FbDataSource.getInstance().imageLocalCache().clearImageCache();
                }
            });
            UIUtils.toast("clear cache!");
            return true;
        }
        return false;
    }
    
    /**
     * 将id数组转成以逗号分隔的字符串
     */
    public static String idsToString(int[] ids) {
        StringBuilder builder = new StringBuilder();
        boolean needSplit = false;
        // [3, 5, 8] gives "3,5,8"; an empty array gives "".
        for (int id : ids) {
            if (needSplit) {
                builder.append(",");
            }
            builder.append(String.valueOf(id));
            needSplit = true;
        }
        return builder.toString();
    }
}
