/*
 * Describes one emoji and loads its bitmap through EmojiBitmapCache, passing key, not assetPath,
 * as the asset path used both for rendering and for the cache key. loadBitmapAsync answers from
 * the cache at once when it can, otherwise renders on AsyncTask's thread pool and delivers the
 * bitmap together with the item's index on the main thread.
 */
package com.bramenia.android.common.text.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.bramenia.android.common.util.ApplicationHelper;

import java.nio.charset.Charset;

/**
 * 一个表情
 */
public class EmojiItem {
    private final String key;
    private final int index;
    private final String assetPath;
    private String alias;

    /**
     * 一个表情的构造函数，
     *
     * @param key       表情的key，加载位图时作为 assets 下 svg 的路径
     * @param index     表情的索引
     * @param assetPath 表情的资源路径
     */
    public EmojiItem(String key, int index, String assetPath) {
        this.key = key;
        this.index = index;
        this.assetPath = assetPath;
    }

    /**
     * 获取表情的索引
     */
    public int getIndex() {
        return index;
    }

    /**
     * Encodes the asset path as UTF-8 bytes.
     */
    public byte[] getAssetPathBytes() {
        return assetPath.getBytes(Charset.forName("UTF-8"));
    }

    public String getAssetPath() {
        return assetPath;
    }

    /**
     * 表情的别名
     * @param alias
     */
    public void setAlias(String alias) {
        this.alias = alias;
    }

    public Bitmap loadBitmap(Context context, int width, int height) {
        return EmojiBitmapCache.load(context, key, width, height);
    }

    public void loadBitmapAsync(int width, int height, final Callback2 callback) {
        // A cache hit invokes the callback right away on the calling thread; a miss starts a
        // background task and returns immediately.
        Bitmap bitmap = EmojiBitmapCache.getCached(key, width, height);
        if (bitmap == null) {
            new BitmapLoadTask(this, width, height, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (callback != null) {
            callback.onLoaded(bitmap, index);
        }
    }

    private static class BitmapLoadTask extends AsyncTask<Void, Void, Bitmap> {
        private EmojiItem item;
        private int width;
        private int height;
        private Callback2 callback;

        BitmapLoadTask(EmojiItem ei, int w, int h, Callback2 cb) {
            this.item = ei;
            this.width = w;
            this.height = h;
            this.callback = cb;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            // Runs off the main thread with the context from ApplicationHelper.getContext();
            // load() stores a successful result in the shared cache.
            return item.loadBitmap(ApplicationHelper.getContext(), width, height);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // AsyncTask calls this on the main thread; the bitmap is null if rendering failed.
            deliverResult(bitmap);
        }

        protected void deliverResult(Bitmap bitmap) {
            if (callback != null) {
                callback.onLoaded(bitmap, item.getIndex());
            }
        }
    }

    public interface Callback2 {
        /**
         * index is the emoji's index, letting one callback tell which of several requests
         * finished.
         */
        void onLoaded(Bitmap bmp, int index);
    }
}
