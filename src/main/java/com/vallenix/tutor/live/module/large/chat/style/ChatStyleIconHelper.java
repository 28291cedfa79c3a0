/*
 * Turns chat style keys into icon Drawables and keeps downloaded icon files in a cache directory.
 * resolveItemDrawable prefers the file named by the style's item for a key and falls back to a
 * bundled drawable from iconResIds. A missing file starts downloadIcons, which works on an
 * AsyncTask, skips icons already cached and fetches the rest through StudentApi. Each download is
 * written to a .tmp file and then renamed into place, and failures go to the shared log that
 * ChatStyleTable also writes to.
 */
package com.vallenix.tutor.live.module.large.chat.style;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.common.file.LiveFileHelper;
import com.vallenix.tutor.live.common.interfaces.callback.ActionCallback;
import com.vallenix.tutor.live.common.util.FileUtils;
import com.vallenix.tutor.live.data.style.ChatStyle;
import com.vallenix.tutor.live.data.style.ChatStyleItem;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.helper.PermissionDialogHelper;
import com.vallenix.tutor.live.network.api.StudentApi;
import com.bramenia.android.common.util.ResourceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ChatStyleIconHelper {

    /**
     * Shared with ChatStyleTable, which reports style loading and parsing through it.
     */
    public static IDebugLog log = FrogLog.createLog("chatIconInfo");
    
    /**
     * Bundled drawables by style key; keys not listed read as 0, which getResIconDrawable treats
     * as no icon.
     */
    public static SparseIntArray iconResIds = new SparseIntArray();
    
    static {
        iconResIds.put(5, LiveResources.DrawableRes.live_chat_style_five_straight);
        iconResIds.put(6, LiveResources.DrawableRes.live_chat_style_six_straight);
        iconResIds.put(7, LiveResources.DrawableRes.live_chat_style_seven_straight);
        iconResIds.put(8, LiveResources.DrawableRes.live_chat_style_eight_straight);
        iconResIds.put(9, LiveResources.DrawableRes.live_chat_style_nine_straight);
        iconResIds.put(10, LiveResources.DrawableRes.live_chat_style_junior_high_school_legendary);
        
        iconResIds.put(2000, LiveResources.DrawableRes.live_group_title_good);
        iconResIds.put(2001, LiveResources.DrawableRes.live_group_title_xueba);
        iconResIds.put(2002, LiveResources.DrawableRes.live_group_title_legendary);
        iconResIds.put(2003, LiveResources.DrawableRes.live_group_title_mvp);
        
        iconResIds.put(3000, LiveResources.DrawableRes.live_chat_style_xiucai);
        iconResIds.put(3001, LiveResources.DrawableRes.live_chat_style_jieyuan);
        iconResIds.put(3002, LiveResources.DrawableRes.live_chat_style_huiyuan);
        iconResIds.put(3003, LiveResources.DrawableRes.live_chat_style_zhuangyuan);
        iconResIds.put(3004, LiveResources.DrawableRes.live_chat_style_xueba);
        iconResIds.put(3005, LiveResources.DrawableRes.live_chat_style_xuesheng);
        iconResIds.put(3006, LiveResources.DrawableRes.live_chat_style_xueshen);
        iconResIds.put(3007, LiveResources.DrawableRes.live_chat_style_primary_school_legendary);
        iconResIds.put(3008, LiveResources.DrawableRes.live_chat_style_good);
        iconResIds.put(3009, LiveResources.DrawableRes.live_chat_style_great);
        iconResIds.put(3010, LiveResources.DrawableRes.live_chat_style_excellent);
        iconResIds.put(3011, LiveResources.DrawableRes.live_chat_style_awesome);
        iconResIds.put(3012, LiveResources.DrawableRes.live_chat_style_bravo);
        iconResIds.put(1000, LiveResources.DrawableRes.live_chat_style_mvp);
    }

    /**
     * Returns null when iconId is null, the directory cannot be obtained, or the file is absent.
     * An absent file starts a background download of all the style's icons with no callback, so a
     * later call may find it while this one still returns null.
     */
    private static Drawable loadIconDrawable(ChatStyle style, String iconId) {
        if (iconId == null) {
            log.error("iconIdIsNull");
            return null;
        }
        File file;
        try {
            file = new File(getIconCacheDir(), iconId);
        } catch (IOException e) {
            log.putField("exception", e.toString())
                    .putField("iconId", iconId)
                    .putField("SDCardPermission", PermissionDialogHelper.hasPermissions(
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"))
                    .error("createIconFileError");
            return null;
        }
        if (file.exists()) {
            return BitmapDrawable.createFromPath(file.getAbsolutePath());
        } else {
            log.putField("iconId", iconId).error("iconFileNotFound");
            downloadIcons(style, null);
            return null;
        }
    }
    
    /**
     * The cached file is tried only when style.getStyle returns an item other than the passed
     * styleItem. Whenever no drawable results, the bundled one for key is used, and the method
     * returns null if key has none.
     */
    public static Drawable resolveItemDrawable(ChatStyle style, ChatStyleItem styleItem, int key) {
        ChatStyleItem mineItem = style.getStyle(key, styleItem);
        Drawable drawable = null;
        if (mineItem != styleItem) {//style下发列表如果有对应key的图标的话
            drawable = loadIconDrawable(style, mineItem.getIconId());
        }
        
        if (drawable == null) {
            drawable = getResIconDrawable(key);
        }
        return drawable;
    }

    /**
     * A stored 0 counts as absent, which matches SparseIntArray.get returning 0 for unknown keys.
     * For example, key 3004 gives a bundled drawable, while key 4 gives null.
     */
    public static Drawable getResIconDrawable(int key) {
        if (iconResIds.get(key) != 0) {
            return ResourceUtils.getDrawable(iconResIds.get(key));
        } else {
            return null;
        }
    }
    
    /**
     * Returns without work, and without running callback, for a null style or item list, an empty
     * list, or an unavailable cache directory. Otherwise the caching runs on a background
     * AsyncTask, and callback runs on the main thread only if every needed icon ended up on disk.
     */
    public static void downloadIcons(final ChatStyle style, final ActionCallback callback) {

        if (style == null || style.getStyleItems() == null) {
            return;
        }

        List<String> iconIds = new ArrayList<>();
        // Null or empty ids stay in the list; cacheIcons counts them as cached, so they are never
        // requested.
        for (ChatStyleItem item : style.getStyleItems()) {
            iconIds.add(item.getIconId());
        }
        if(iconIds.size()==0){
            return;
        }
        
        File cachedDir;
        try {
            cachedDir = getIconCacheDir();
        } catch (IOException e) {
            log.putField("exception", e.toString())
                    .putField("SDCardPermission", PermissionDialogHelper.hasPermissions(
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"))
                    .error("createIconDirError");
            return;
        }

        AsyncTask<ChatIconTaskParam, Void, Boolean> task = new AsyncTask<ChatIconTaskParam, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(ChatIconTaskParam... params) {
                if (params == null || params.length < 1) {
                    return false;
                }
                return cacheIcons(params[0]);
            }

            @Override
            protected void onPostExecute(Boolean success) {
                if (success) {
                    if (callback != null) {
                        callback.run();
                    }
                }
                if (!success) {
                    log.error("chatIconDownloadFailed");
                }
            }
        };

        task.execute(new ChatIconTaskParam(cachedDir, iconIds));
    }
    
    /**
     * Removes ids that are empty or already have a non-empty file, deleting zero-length files so
     * that they are fetched again. It then downloads the rest in order and stops at the first
     * failure. For example, with ids a, b, c, where a is cached and b is zero length, b's file is
     * deleted and b then c are downloaded.
     */
    private static boolean cacheIcons(ChatIconTaskParam param) {

        List<String> iconIds = param.iconIds;
        File cachedDir = param.cachedDir;

        List<String> cached = new ArrayList<>();
        for (String icon : iconIds) {
            if(TextUtils.isEmpty(icon)){
                cached.add(icon);
                continue;
            }
            File dst = new File(cachedDir, icon);
            if (dst.exists()) {
                if (dst.length() > 0) {
                    cached.add(icon);
                } else {
                    dst.delete();
                }
            }
        }
        // removeAll drops every occurrence and edits the task's own list in place. Duplicates left
        // in it do no harm, because downloadIcon returns true once the first copy's file exists.
        iconIds.removeAll(cached);

        if (iconIds.isEmpty()) {
            log.warn("allChatIconBeenCached");
            return true;
        }

        for (String iconId : iconIds) {
            if (!downloadIcon(cachedDir, iconId)) {
                return false;
            }
        }

        return true;
    }
    
    /**
     * Fetches one icon synchronously, so it must run off the main thread. The body goes to
     * iconId.tmp and is renamed to iconId only after the full copy, so the final name only appears
     * for a completed write. It returns false on a thrown call, a null response, a status other
     * than 200, or a read or write error.
     */
    private static boolean downloadIcon(File cachedDir, String iconId) {

        File temp = new File(cachedDir, iconId + ".tmp");
        File dst = new File(cachedDir, iconId);
        if (dst.exists()) {
            return true;
        }

        Response<ResponseBody> resp;
        try {
            resp = new StudentApi().getChatIcon2(iconId).execute();
        } catch (Exception e) {
            log.putField("exception", e.toString())
                    .putField("iconId", iconId)
                    .putField("cachedDir", cachedDir.getAbsolutePath())
                    .error("iconDownloadApiFailed");
            return false;
        }

        if (resp == null || resp.code() != 200) {
            log.putField("iconId", iconId)
                    .putField("cachedDir", cachedDir.getAbsolutePath())
                    .error("iconDownloadResponseIllegal");
            return false;
        }

        boolean resValue = false;
        // Removes any .tmp entry left by an earlier failed attempt before writing a new one.
        FileUtils.deleteRecursively(temp);

        InputStream is = null;
        OutputStream to = null;
        try {
            is = resp.body().byteStream();

            to = new FileOutputStream(temp);
            byte[] data = new byte[4096];
            int count = is.read(data);
            while (count != -1) {
                to.write(data, 0, count);
                count = is.read(data);
            }
            to.flush();

            // The rename result becomes the return value; a failed rename leaves the .tmp for the
            // next attempt to delete.
            if (temp.exists()) {
                resValue = temp.renameTo(dst);
            }
        } catch (Exception e) {
            log.putField("exception", e.toString())
                    .putField("iconId", iconId)
                    .putField("cachedDir", cachedDir.getAbsolutePath())
                    .error("iconDownloadReadReposeError");
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (to != null) {
                try {
                    to.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return resValue;
    }
    
    /**
     * Carries the cache directory and the id list into the AsyncTask; cacheIcons shrinks this list
     * in place.
     */
    private static class ChatIconTaskParam extends BaseData {
        private File cachedDir;
        private List<String> iconIds;

        public ChatIconTaskParam(File cachedDir, List<String> iconIds) {
            this.cachedDir = cachedDir;
            this.iconIds = iconIds;
        }
    }

    /**
     * 聊天个性化图标下载目录
     */
    private static File getIconCacheDir() throws IOException {
        // Throws IOException when the directory is unavailable, and both callers then log the
        // error and give up.
        return LiveFileHelper.getChatIconDir();
    }

}
