/*
 * Detects screenshots by watching the device's external image store and reporting matching new
 * files to a single listener. register attaches a content observer to the MediaStore images URI.
 * On each change notification, the inner observer queries the newest image row and filters it by
 * age, readable size and directory name. It then drops a repeat of the last reported path and
 * calls the listener with the file path. unregister detaches and discards the observer; the
 * listener field is read on every change, so setListener takes effect for the next report.
 */
package com.vallenix.tutor.live.module.sysscreenshot;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;

public class ScreenShotObserver {
    private static final String[] PROJECTION = new String[]{
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN
    };

    /**
     * A path counts as a screenshot if it contains any of these names anywhere, matched
     * case-sensitively, which is why both capitalisations are listed.
     */
    private static final String[] SCREENSHOT_DIRS = new String[]{
            "Screenshots", "screenshots", "截屏", "screenshortcut"
    };

    private Context context;
    private ContentObserver observer;
    private ScreenShotListener listener;

    public ScreenShotObserver(Context context) {
        this.context = context;
    }

    public void register() {
        if (null == context) {
            return;
        }
        // The observer is created lazily and nulled in unregister, so each register after an
        // unregister gets a fresh instance whose lastPath is empty and may report the same file
        // again.
        if (null == observer) {
            observer = new ScreenShotContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, observer);
    }

    public void unregister() {
        if (observer != null && context != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    public void setListener(ScreenShotListener listener) {
        this.listener = listener;
    }

    private class ScreenShotContentObserver extends ContentObserver {
        /**
         * Path last passed to the listener, used to suppress repeated reports of the same file
         * when several changes arrive for it.
         */
        private String lastPath;
        private Uri uri;

        public ScreenShotContentObserver(Uri uri) {
            // new Handler() binds to the Looper of the thread that builds the observer, so
            // onChange and the query it starts run on that thread.
            super(new Handler());
            this.uri = uri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            queryLatestImage(uri);
        }

        private void queryLatestImage(Uri uri) {
            Cursor cursor = null;
            try {
                // Rows are sorted newest first by DATE_ADDED, so only the first row is read.
                String orderBy = MediaStore.Images.ImageColumns.DATE_ADDED + " DESC";
                cursor = context.getContentResolver().query(uri, PROJECTION, null, null, orderBy);
                if (cursor != null
                        && cursor.moveToFirst()) {
                    int dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    int dateTakenIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);

                    String filePath = cursor.getString(dataIndex);
                    long dateTaken = cursor.getLong(dateTakenIndex);

                    // A failed check returns without touching lastPath, so a later change for the
                    // same file can still be reported once it passes, for example once the file
                    // has nonzero length.
                    if (!isRecentFile(filePath, dateTaken)
                            || !isValidImage(filePath)
                            || !isScreenshotPath(filePath)) {
                        return;
                    }

                    if (TextUtils.equals(filePath, lastPath)) {
                        return;
                    }
                    lastPath = filePath;

                    if (null != listener) {
                        listener.onScreenshot(filePath);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }

        /**
         * 是否是最新产生的文件，5秒内的通知为最新
         */
        private boolean isRecentFile(String filePath, long dateTaken) {
            if (TextUtils.isEmpty(filePath)) {
                return false;
            }
            File file = new File(filePath);
            if (!file.exists() || file.length() == 0) {
                return false;
            }
            // Example: an image with dateTaken 10000 ms passes while the clock reads up to 15000
            // and is rejected from 15001.
            if ((System.currentTimeMillis() - dateTaken) > 5000) {
                return false;
            }

            return true;
        }

        private boolean isValidImage(String filePath) {
            String fileExt = "";
            int extStartIndex = filePath.lastIndexOf(".");
            // The index test skips paths with no dot or a dot at position 0; for "a.png" the index
            // is 1 and the extension is "png".
            if (extStartIndex > 0
                    && extStartIndex < filePath.length()) {
                fileExt = filePath.substring(extStartIndex + 1);
            }

            String fileMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExt);
            if (TextUtils.equals("image/jpeg", fileMimeType)
                    || TextUtils.equals("image/png", fileMimeType)
                    || TextUtils.equals("image/webp", fileMimeType)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filePath, options);
                return options.outWidth > 0 && options.outHeight > 0;
            }

            // Extensions that map to no MIME type, or to any type other than these three, pass
            // without decoding, so only JPEG, PNG and WebP files are checked for nonzero
            // dimensions.
            return true;
        }

        private boolean isScreenshotPath(String filePath) {
            for (int i = 0; i < SCREENSHOT_DIRS.length; i++) {
                if (filePath.contains(SCREENSHOT_DIRS[i])) {
                    return true;
                }
            }
            return false;
        }

    }

    public interface ScreenShotListener {
        void onScreenshot(String filePath);
    }
}
