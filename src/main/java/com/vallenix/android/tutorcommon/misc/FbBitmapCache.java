/*
 * Two-level bitmap cache keyed by URL strings, with an in-memory LRU sized by pixel bytes in front
 * of the shared disk image cache. Fetching from a server is left to subclasses through
 * getImageFromServer. Lookups go to memory, then to disk (promoting disk hits into memory), then
 * to the loader, and a server fetch is written back to both levels. Loads and writes for one URL
 * are serialized by a set of busy URLs guarded by its own monitor, while different URLs proceed in
 * parallel. asyncGetBitmap runs a lookup on a two-thread pool and reports the outcome to a
 * callback through FbRuntime.postRunnable.
 */
package com.vallenix.android.tutorcommon.misc;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.vallenix.android.tutorcommon.FbApplication;
import com.vallenix.android.tutorcommon.FbRuntime;
import com.vallenix.android.tutorcommon.dataSource.FbDataSource;
import com.vallenix.android.tutorcommon.dataSource.localcache.FbImageLocalCache;
import com.vallenix.android.tutorcommon.exception.ApiException;
import com.vallenix.android.tutorcommon.exception.RequestAbortedException;
import com.vallenix.android.tutorcommon.util.ImageUtils;
import com.vallenix.android.tutorcommon.util.StringUtils;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class FbBitmapCache
{
    /**
     * sizeOf reports bytes, so this cap of 4 * 1024 * 1024 = 4,194,304 is in bytes of pixel data.
     */
    private final int LRU_CACHE_CAPACITY = 1024 * 1024 * 4;
    private LazyLruCache<String, Bitmap> cache;

    /**
     * Two worker threads serve every asyncGetBitmap call; further requests queue.
     */
    private ExecutorService threadPool = Executors.newFixedThreadPool(2);
    /**
     * URLs currently held by some thread; while a URL is in this set, every other thread that
     * locks it waits until unLockUrl.
     */
    private final Set<String> urlLock = new HashSet<String>();
    private FbImageLocalCache imageLocalCache = FbDataSource.getInstance().imageLocalCache();

    public interface LoadImageCallback
    {
        void onImageLoadSuccess(Bitmap bmp);

        void onImageLoadFail();
    }

    public abstract Bitmap getImageFromServer(String url,
                                              boolean isFromAndroidResource) throws ApiException, RequestAbortedException;

    public FbBitmapCache()
    {
        cache = new LazyLruCache<String, Bitmap>(LRU_CACHE_CAPACITY)
        {
            @Override
            protected int sizeOf(String key, Bitmap value)
            {
                if (value == null)
                {
                    return 0;
                }
                else
                {
                    // Row bytes times height; for example, a 100x50 ARGB_8888 bitmap has 400-byte
                    // rows and costs 400 * 50 = 20,000.
                    return value.getRowBytes() * value.getHeight();
                }
            }

            @Override
            protected Bitmap create(String key)
            {
                // Misses are not filled by the cache itself; callers load and put explicitly.
                return null;
            }
        };
    }

    public Bitmap getBitmapFromCache(String url)
    {
        if (StringUtils.isBlank(url))
        {
            return null;
        }
        // Memory only; unlike getBitmapIfExist, it neither checks isRecycled nor falls back to
        // disk.
        return cache.get(url);
    }

    public Bitmap getBitmapIfExist(String url)
    {
        if (StringUtils.isBlank(url))
        {
            return null;
        }

        Bitmap bmp = cache.get(url);
        // A missing or recycled entry in memory is reloaded from disk.
        if (bmp == null || bmp.isRecycled())
        {
            bmp = imageLocalCache.getImage(url, -1);
            if (bmp != null)
            {
                // A disk hit is promoted into memory so the next lookup skips the disk.
                cache.put(url, bmp);
            }
        }
        return bmp;
    }

    public Bitmap getBitmapFromDrawableId(final int drawable)
    {
        String url = ImageUtils.drawableUrl(drawable);
        Bitmap bitmap = cache.get(url);
        if (bitmap == null || bitmap.isRecycled())
        {
            lockUrl(url);
            try
            {
                // Re-checking after taking the lock lets a thread that waited on another's decode
                // reuse that bitmap instead of decoding again.
                bitmap = cache.get(url);
                if (bitmap == null || bitmap.isRecycled())
                {
                    bitmap = BitmapFactory.decodeResource(FbApplication.getInstance()
                            .getResources(), drawable);
                    if (bitmap != null)
                    {
                        // Decoded drawables go to memory only and are not written to the disk
                        // cache in this method.
                        cache.put(url, bitmap);
                    }
                }
            }
            finally
            {
                unLockUrl(url);
            }
        }
        return bitmap;
    }

    public Bitmap getBitmapFromUri(Uri imageUri, int destWidth, int destHeight,
                                   boolean keepAspect) throws IOException
    {
        // Size and aspect flag feed the key, so each requested size of the same image is cached
        // separately.
        String url = ImageUtils.getImageUrlFromLocalUri(imageUri, destWidth, destHeight, keepAspect);
        Bitmap bmp = getBitmapIfExist(url);
        if (bmp == null)
        {
            bmp = ImageUtils.decodeBitmap(imageUri, destWidth, destHeight, keepAspect);
            // Only the disk copy is written, and a later getBitmapIfExist promotes it to memory; a
            // save failure propagates as IOException.
            imageLocalCache.saveImage(url, bmp);
        }
        return bmp;
    }

    public Bitmap getBitmapFromRemoteUrl(String url) throws ApiException,
            RequestAbortedException
    {
        return getBitmapFromRemoteUrl(url, false);
    }

    public Bitmap getBitmapFromRemoteUrl(String url, boolean isFromAndroidResource)
            throws ApiException, RequestAbortedException
    {
        Bitmap bitmap = null;
        if (url == null)
        {
            return null;
        }

        // A hit here returns without touching the URL lock.
        bitmap = getBitmapIfExist(url);

        if (bitmap == null)
        {
            lockUrl(url);
            try
            {
                // The second lookup after locking picks up a bitmap another thread fetched while
                // this one waited, so the server is asked once for concurrent requests of one URL.
                bitmap = getBitmapIfExist(url);
                if (bitmap == null)
                {
                    // Runs while the URL is held, so a slow fetch blocks other callers for the
                    // same URL but not for other URLs.
                    bitmap = getImageFromServer(url, isFromAndroidResource);

                    if (bitmap != null)
                    {
                        cache.put(url, bitmap);

                        try
                        {
                            // Disk write failures are ignored; the bitmap is still returned and
                            // kept in memory.
                            imageLocalCache.saveImage(url, bitmap);
                        }
                        catch (IOException ignore)
                        {
                        }
                    }
                }
            }
            finally
            {
                unLockUrl(url);
            }
        }

        return bitmap;
    }

    public void asyncGetBitmap(final String url, final boolean isFromAndroidResource,
                               final LoadImageCallback callback)
    {
        threadPool.execute(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // Any exception from lookup or fetch becomes onImageLoadFail, and every
                    // callback is delivered through FbRuntime.postRunnable.
                    Bitmap result = getBitmapIfExist(url);
                    if (result == null)
                    {
                        if (isFromAndroidResource == false)
                        {
                            return;
                        }
                        result = getBitmapFromRemoteUrl(url);
                    }

                    final Bitmap bmp = result;

                    FbRuntime.getInstance().postRunnable(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (bmp != null)
                            {
                                callback.onImageLoadSuccess(bmp);
                            }
                            else
                            {
                                callback.onImageLoadFail();
                            }
                        }
                    });
                }
                catch (Throwable e)
                {
                    FbRuntime.getInstance().postRunnable(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            callback.onImageLoadFail();
                        }
                    });
                }
            }
        });
    }

    public void put(String url, Bitmap bitmap)
    {
        lockUrl(url);
        try
        {
            cache.put(url, bitmap);
        }
        finally
        {
            unLockUrl(url);
        }
    }

    public void save(String url, Bitmap bitmap)
    {
        lockUrl(url);
        try
        {
            imageLocalCache.saveImage(url, bitmap);
        }
        catch (IOException ignore)
        {
        }
        finally
        {
            unLockUrl(url);
        }
    }

    public void putAndSave(String url, Bitmap bitmap)
    {
        lockUrl(url);
        try
        {
            cache.put(url, bitmap);

            try
            {
                imageLocalCache.saveImage(url, bitmap);
            }
            catch (IOException ignore)
            {
            }
        }
        finally
        {
            unLockUrl(url);
        }
    }

    public void remove(String url)
    {
        if (StringUtils.isBlank(url))
        {
            return;
        }
        lockUrl(url);
        try
        {
            Bitmap bmp = cache.get(url);
            if (bmp != null && !bmp.isRecycled())
            {
                // Recycling frees the pixels, so any caller still holding this bitmap must not
                // draw it afterwards.
                bmp.recycle();
            }
            cache.remove(url);
            // The disk copy is removed too, so the next lookup falls through to the loader.
            imageLocalCache.removeImage(url);
        }
        finally
        {
            unLockUrl(url);
        }
    }

    public void clear()
    {
        // Empties memory only; images on disk stay.
        cache.clear();
    }

    // ==================================
    // 以下是内部实现

    private void lockUrl(String url)
    {
        synchronized (urlLock)
        {
            // Waits until no other holder has this URL; the lock is not reentrant, so a thread
            // that already holds a URL and locks it again waits forever.
            while (urlLock.contains(url))
            {
                try
                {
                    // An interrupt does not end the wait; the loop checks again.
                    urlLock.wait();
                }
                catch (InterruptedException e)
                {
                    // ignore
                }
            }
            urlLock.add(url);
        }
    }

    private void unLockUrl(String url)
    {
        synchronized (urlLock)
        {
            urlLock.remove(url);
            // notifyAll wakes waiters for every URL, and each re-checks its own URL and waits
            // again if it is still held.
            urlLock.notifyAll();
        }
    }

    public boolean isLocalImageExist(String url)
    {
        // Checks the disk cache only, not memory.
        return imageLocalCache.isImageExist(url);
    }
}
