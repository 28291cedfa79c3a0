/*
 * Turns a chat style's icon ids into drawables. A numeric id picks a bundled drawable from
 * iconResIds. Any other id names a file in the "chatIcon" cache directory, which is loaded from
 * disk, or else triggers a background download of every icon the style lists. preloadIcons gathers
 * the ids and hands them, with the cache dir, to an IconDownloadTask. downloadIcons filters such a
 * parameter and fetches the remaining icons one at a time through downloadIcon, which streams each
 * response into a ".tmp" file and renames it on success. Each id-derived path is checked with
 * isInsideDir before it is read or written.
 */
package com.vallenix.tutor.live.chat.style;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.cache.CacheDirs;
import com.vallenix.tutor.live.common.util.ColorResources;
import com.vallenix.tutor.live.common.util.FileUtil;
import com.vallenix.tutor.live.common.util.LogUtil;
import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.common.helper.DensityUtil;
import com.vallenix.tutor.live.common.interfaces.callback.ChatIconCallback;
import com.vallenix.tutor.live.data.style.ChatStyle;
import com.vallenix.tutor.live.data.style.ChatStyleItem;
import com.vallenix.tutor.live.network.api.StudentApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class ChatStyleIconHelper {

    /**
     * Indexed directly by a numeric icon id: slots 5 to 10 hold bundled drawables, and the first
     * five slots hold 0.
     */
    public static int[] iconResIds = {
            0, 0, 0, 0 ,0,
            LiveResources.drawable.live_chat_style_5,
            LiveResources.drawable.live_chat_style_6,
            LiveResources.drawable.live_chat_style_7,
            LiveResources.drawable.live_chat_style_8,
            LiveResources.drawable.live_chat_style_9,
            LiveResources.drawable.live_chat_style_10,
    };

    /**
     * Returns null for a null id, for "0", for an id whose file would fall outside the cache dir,
     * on an IOException, and when the file is not cached yet. In that last case it only starts a
     * download, so the icon shows up on a later call. Example: "7" parses to 7 and yields the
     * drawable for iconResIds[7].
     */
    public static Drawable getIconDrawable(ChatStyle style, String iconId) {
        Drawable iconDrawable = null;
        if (iconId == null) {
            return iconDrawable;
        }
        // The whole id must be digits, so "7a" is treated as a file name rather than an index.
        if (iconId.matches("\\d+")) {
            int iconIndex = Integer.parseInt(iconId);
            if (iconIndex != 0) {
                iconDrawable = ColorResources.getDrawable(iconResIds[iconIndex]);
            }
        } else {
            try {
                File cachedDir = CacheDirs.getDir("chatIcon");
                File iconFile = new File(cachedDir, iconId);
                // Ids such as "../x" resolve outside the cache directory and are rejected here.
                if (!isInsideDir(cachedDir, iconFile)) {
                    return iconDrawable;
                }
                if (iconFile.exists()) {
                    iconDrawable = BitmapDrawable.createFromPath(iconFile.getAbsolutePath());
                } else {
                    // Preloading covers every item of the style, not only this id, and runs
                    // without a callback.
                    preloadIcons(style, null);
                }
            } catch (IOException e) {
                LogUtil.log(Log.getStackTraceString(e));
            }
        }
        return iconDrawable;
    }

    /**
     * Does nothing when the style or its item list is null. Null or empty ids are collected as
     * they are and dropped later by downloadIcons.
     */
    public static void preloadIcons(ChatStyle style, ChatIconCallback callback) {
        if (style == null || style.getStyleItems() == null) {
            return;
        }
        List<String> iconIds = new ArrayList<>();
        for (ChatStyleItem styleItem : style.getStyleItems()) {
            iconIds.add(styleItem.getIconId());
        }
        // This counts style items, so a list made only of empty ids still starts a task.
        if (iconIds.size() == 0) {
            return;
        }
        File cachedDir;
        try {
            // If the cache directory cannot be obtained, the failure is logged and no task is
            // started.
            cachedDir = CacheDirs.getDir("chatIcon");
        } catch (IOException e) {
            LogUtil.log(Log.getStackTraceString(e));
            return;
        }
        IconDownloadTask task = new IconDownloadTask(callback);
        task.execute(new ChatIconTaskParam(cachedDir, iconIds));
    }

    /**
     * 过滤掉空id和已缓存的icon（删除空文件），逐个下载其余icon，任一下载失败即返回false
     */
    static boolean downloadIcons(ChatIconTaskParam param) {
        List<String> iconIds = param.iconIds;
        File cachedDir = param.cachedDir;
        List<String> skippedIds = new ArrayList<>();
        for (String iconId : iconIds) {
            if (TextUtils.isEmpty(iconId)) {
                skippedIds.add(iconId);
                continue;
            }
            File iconFile = new File(cachedDir, iconId);
            if (!isInsideDir(cachedDir, iconFile)) {
                skippedIds.add(iconId);
                continue;
            }
            if (iconFile.exists()) {
                if (iconFile.length() > 0L) {
                    skippedIds.add(iconId);
                    continue;
                }
                // A zero-length file is deleted so it counts as missing. Otherwise downloadIcon,
                // which reports success whenever the target exists, would never fetch it again.
                iconFile.delete();
            }
        }
        // The filtering changes param.iconIds in place; removeAll drops every occurrence of a
        // skipped id, duplicates included.
        iconIds.removeAll(skippedIds);
        for (String iconId : iconIds) {
            // Stops at the first failed icon, so later icons are not tried. Icons already saved
            // stay in the cache.
            if (!downloadIcon(cachedDir, iconId)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 下载单个icon，先写入临时文件，成功后重命名为目标文件
     */
    private static boolean downloadIcon(File cachedDir, String iconId) {
        boolean result = false;
        File tempFile = new File(cachedDir, iconId + ".tmp");
        File targetFile = new File(cachedDir, iconId);
        // Both the final and the ".tmp" name must stay inside the cache directory.
        if (!isInsideDir(cachedDir, targetFile) || !isInsideDir(cachedDir, tempFile)) {
            return result;
        }
        // An existing target counts as a success without any request.
        if (targetFile.exists()) {
            return true;
        }
        InputStream in = null;
        OutputStream out = null;
        Response<ResponseBody> response;
        try {
            StudentApi studentApi = new StudentApi();
            // The request URL combines the environment base URL, the icon id and a height equal to
            // 12.5dp converted to pixels for this device.
            response = studentApi.service.getChatIcon(String.format("%s/android/tutor/images/%s?height=%d", LiveAndroid.getEnvironment().getBaseUrl(), iconId,
                    DensityUtil.dpToPx(12.5f))).execute();
        } catch (Exception e) {
            LogUtil.log(Log.getStackTraceString(e));
            // Any failure while building or executing the call ends with false.
            return result;
        }
        // Only a 200 response is written; any other status leaves result false.
        if (response != null && response.isSuccessful() && response.code() == 200) {
            FileUtil.prepareFile(tempFile);
            try {
                ResponseBody responseBody = response.body();
                in = responseBody.byteStream();
                out = new FileOutputStream(tempFile);
                byte[] buf = new byte[4096];
                int count = in.read(buf);
                while (count != -1) {
                    out.write(buf, 0, count);
                    count = in.read(buf);
                }
                out.flush();
                // Renaming only after the full copy means a partly written icon never appears
                // under the name that getIconDrawable reads.
                result = tempFile.exists() && tempFile.renameTo(targetFile);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Compares canonical paths against the directory path plus a trailing separator, so a sibling
     * such as "chatIconX" does not pass as inside "chatIcon". Example: dir /c/chatIcon with id
     * "../a" resolves to /c/a and fails. A canonicalisation error counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator);
        } catch (IOException e) {
            LogUtil.log(Log.getStackTraceString(e));
            return false;
        }
    }

    /**
     * Carries the cache directory and a mutable id list from preloadIcons; downloadIcons filters
     * the list in place.
     */
    static class ChatIconTaskParam extends BaseData {
        private File cachedDir;
        private List<String> iconIds;

        public ChatIconTaskParam(File cachedDir, List<String> iconIds) {
            this.cachedDir = cachedDir;
            this.iconIds = iconIds;
        }
    }
}
