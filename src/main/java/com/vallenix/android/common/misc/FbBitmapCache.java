/*
 * Looks up images in three tiers: an LRU memory cache sized in bytes, a local file cache, and the
 * subclass's getImageFromServer. Loads and writes for one URL are serialized through a set of
 * claimed URLs. Each loader checks the cache, claims the URL, and checks again, so concurrent
 * requests for the same image fetch or decode it only once. asyncGetBitmap runs lookups on a
 * two-thread pool and delivers callbacks on the main thread through FbRuntime.postRunnable.
 */
package com.vallenix.android.common.misc;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.vallenix.android.common.FbApplication;
import com.vallenix.android.common.FbRuntime;
import com.vallenix.android.common.dataSource.FbDataSource;
import com.vallenix.android.common.dataSource.localcache.FbImageLocalCache;
import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.exception.RequestAbortedException;
import com.vallenix.android.common.util.ImageUtils;
import com.vallenix.android.common.util.L;
import com.vallenix.android.common.util.StringUtils;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片Cache <br/>
 * Cache策略：LRU内存Cache，本地文件Cache，远程服务获取<br/>
 */
public abstract class FbBitmapCache {

    /**
     * 获取图片回调接口
     */
    public interface LoadImageCallback {
        void onImageLoadSuccess(Bitmap bitmap);

        void onImageLoadFail();
    }

    /**
     * 1024 * 1024 * 4 = 4,194,304 bytes, measured by sizeOf below.
     */
    private static final int LRU_CACHE_CAPACITY = 1024 * 1024 * 4;

    /**
     * At most two asynchronous loads run at a time; further ones queue.
     */
    private ExecutorService threadPool = Executors.newFixedThreadPool(2);

    /**
     * Holds the URLs currently claimed by lockUrl; guarded by its own monitor.
     */
    private final Set<String> urlLock = new HashSet<String>();

    private LazyLruCache<String, Bitmap> cache = new LazyLruCache<String, Bitmap>(LRU_CACHE_CAPACITY) {

        @Override
        protected int sizeOf(String key, Bitmap v) {
            // Size is the bitmap's pixel bytes; for example, 400 row bytes times a height of 100
            // gives 40,000.
            return (null == v) ? 0 : (v.getRowBytes() * v.getHeight());
        }

        @Override
        protected Bitmap create(String key) {
            // No value is built on a miss, so loading stays with the methods below.
            return null;
        }
    };

    private FbImageLocalCache imageLocalCache = FbDataSource.getInstance().imageLocalCache();

    /**
     * 获取服务端图片方法
     */
    abstract public Bitmap getImageFromServer(String url, boolean isOriginalOSS) throws ApiException,
            RequestAbortedException;

    /**
     * 直接获取缓存图片
     * 
     */
    public Bitmap getBitmapFromCache(String url) {
        // Blank URLs return null without touching the cache.
        if (StringUtils.isBlank(url)) {
            return null;
        }
        return cache.get(url);
    }

    /**
     * 获取内存缓存或本地文件缓存中的图片
     * 
     */
    public Bitmap getBitmapIfExist(String url) {
        if (StringUtils.isBlank(url)) {
            return null;
        }

        Bitmap bitmap = cache.get(url);
        // 判断不为空的情况下更新缓存数据
        if (bitmap == null || bitmap.isRecycled()) {
            // A recycled bitmap taken from memory is reloaded from disk.
            bitmap = imageLocalCache.getImage(url, -1);
            if (bitmap != null) {
                // A disk hit is promoted into memory so the next lookup skips the file.
                cache.put(url, bitmap);
            }
        }

        return bitmap;
    }

    /**
     * 获取drawable资源对应的bitmap，并放入内存缓存
     * 
     */
    public Bitmap getBitmapFromDrawableId(int drawableId) {
        // Maps the resource id to a URL-style key, so resources share the same cache.
        String url = ImageUtils.drawableUrl(drawableId);
        Bitmap bitmap = cache.get(url);
        if (bitmap == null || bitmap.isRecycled()) {
            lockUrl(url);
            try {
                // Checks again after claiming, because another thread may have decoded the
                // resource while this one waited.
                bitmap = cache.get(url);
                if (bitmap == null || bitmap.isRecycled()) {
                    bitmap = BitmapFactory.decodeResource(FbApplication.getInstance().getResources(), drawableId);
                    if (bitmap != null) {
                        cache.put(url, bitmap);
                    }
                }
            } finally {
                unLockUrl(url);
            }
        }
        return bitmap;
    }

    /**
     * 服务端异步获取图片
     * 
     */
    public void asyncGetBitmap(final String url, final boolean isImage, final LoadImageCallback callback) {
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = getBitmapIfExist(url);
                    if (bitmap == null) {
                        // When isImage is false and nothing is cached, the method returns without
                        // calling either callback.
                        if (isImage) {
                            L.d(FbBitmapCache.this, "async getting image: " + url);
                            bitmap = getBitmapFromRemoteUrl(url);
                        } else {
                            return;
                        }
                    }

                    final Bitmap bmp = bitmap;
                    FbRuntime.getInstance().postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            if (bmp != null) {
                                callback.onImageLoadSuccess(bmp);
                            } else {
                                callback.onImageLoadFail();
                            }
                        }
                    });
                } catch (Throwable e) {
                    L.e(FbBitmapCache.this, "asyncGetBitmap failed: " + url, e);
                    FbRuntime.getInstance().postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            callback.onImageLoadFail();
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取本地图片文件的bitmap
     * 
     */
    public Bitmap getBitmapFromUri(Uri uri, int dstWidth, int dstHeight, boolean cutside) throws IOException {
        Bitmap bitmap = null;
        // uri对应的“url”
        String uriUrl = ImageUtils.getImageUrlFromLocalUri(uri, dstWidth, dstHeight, cutside);

        // 首先从cache获取
        bitmap = this.getBitmapIfExist(uriUrl);
        if (bitmap == null) {
            // 读取本地图片
            bitmap = ImageUtils.decodeBitmap(uri, dstWidth, dstHeight, cutside);
            // The decoded bitmap goes to disk only; a save IOException propagates to the caller.
            imageLocalCache.saveImage(uriUrl, bitmap);
        }
        return bitmap;
    }

    /**
     * 根据服务端图片url获取Bitmap
     * 
     */
    public Bitmap getBitmapFromRemoteUrl(String url) throws ApiException, RequestAbortedException {
        return getBitmapFromRemoteUrl(url, false);
    }

    /**
     * 根据服务端图片url获取Bitmap，缓存中没有时从服务端获取并写入缓存
     */
    public Bitmap getBitmapFromRemoteUrl(String url, boolean isOriginalOSS) throws ApiException, RequestAbortedException {
        // Only null is rejected here; other URLs go through the cache lookup.
        if (url == null) {
            return null;
        }

        Bitmap bitmap = getBitmapIfExist(url);
        if (bitmap == null) {
            lockUrl(url);
            try {
                // Checks again after claiming, so a thread that waited uses the image another
                // thread just stored.
                bitmap = getBitmapIfExist(url);
                if (bitmap == null) {
                    bitmap = getImageFromServer(url, isOriginalOSS);
                    if (bitmap != null) {
                        // Stored in memory first, so a disk-write failure below is only logged and
                        // the bitmap is still returned.
                        cache.put(url, bitmap);
                        try {
                            imageLocalCache.saveImage(url, bitmap);
                        } catch (IOException e) {
                            L.e(FbBitmapCache.this, e);
                        }
                    } else {
                        // A null server result is logged, not cached, and returned as null.
                        L.e(FbBitmapCache.this, "bitmap == null: " + url);
                    }
                }
            } finally {
                unLockUrl(url);
            }
        }
        return bitmap;
    }

    /**
     * 手动放入缓存
     * 
     */
    public void put(String url, Bitmap bitmap) {
        lockUrl(url);
        try {
            cache.put(url, bitmap);
        } finally {
            unLockUrl(url);
        }
    }

    /**
     * 手动保存到本地文件缓存
     * 
     */
    public void save(String url, Bitmap bitmap) {
        lockUrl(url);
        try {
            imageLocalCache.saveImage(url, bitmap);
        } catch (IOException e) {
            L.e(this, e);
        } finally {
            unLockUrl(url);
        }
    }

    /**
     * 清除内存缓存和本地缓存
     * 
     */
    public void remove(String url) {
        if (StringUtils.isBlank(url)) {
            return;
        }
        lockUrl(url);
        try {
            Bitmap bitmap = cache.get(url);
            if (bitmap != null && !bitmap.isRecycled()) {
                // Recycles before removal, so any caller still holding this bitmap can no longer
                // draw it.
                bitmap.recycle();
            }
            cache.remove(url);
            imageLocalCache.removeImage(url);
        } finally {
            unLockUrl(url);
        }
    }

    /**
     * 手动清除内存缓存
     * 
     */
    public void clear() {
        // Clears memory only, without claiming URLs; the file cache is untouched.
        cache.clear();
    }

    /**
     * Blocks until no thread holds the URL, then claims it; interrupts are ignored and waiting
     * resumes. Claims are not reentrant, so a thread must release a URL before it claims that URL
     * again.
     */
    private void lockUrl(String url) {
        synchronized (urlLock) {
            while (urlLock.contains(url)) {
                try {
                    urlLock.wait();
                } catch (InterruptedException e) {
                }
            }
            urlLock.add(url);
        }
    }

    private void unLockUrl(String url) {
        synchronized (urlLock) {
            urlLock.remove(url);
            // Wakes every waiter, and each one checks its own URL again.
            urlLock.notifyAll();
        }
    }
    
    public boolean isLocalImageExist(String url) {
        return imageLocalCache.isImageExist(url);
    }
}
