/*
 * Shows a placeholder image, then loads the real bitmap from a local Uri (scaled to a width and
 * height) or from a remote URL. It checks the shared bitmap cache first, and on a miss runs an
 * AsyncTask loader off the UI thread. Only the loader held in imageLoader counts as current.
 * execImageLoader uses cancelImageLoader to skip a duplicate of a running remote request and to
 * cancel a different one. onPostExecute shows a bitmap only if its loader is still current.
 * imageLoaded and mode decide what applyTheme reapplies and which theme flag isThemeEnable reads.
 * An optional callback hears of loads that succeed or fail.
 */
package com.vallenix.android.tutorcommon.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.vallenix.android.tutorcommon.R;
import com.vallenix.android.tutorcommon.dataSource.FbDataSource;
import com.vallenix.android.tutorcommon.exception.ApiException;
import com.vallenix.android.tutorcommon.exception.RequestAbortedException;
import com.vallenix.android.tutorcommon.misc.FbBitmapCache;
import com.vallenix.android.tutorcommon.theme.IThemable;
import com.vallenix.android.tutorcommon.theme.ThemePlugin;
import com.vallenix.android.tutorcommon.theme.ThemeUtils;
import com.vallenix.android.tutorcommon.util.ImageUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class AsyncImageView extends ImageView implements IThemable {
    /**
     * Stays NONE until the first load; applyTheme reloads through the theme plugin only when this
     * is REMOTE.
     */
    private Mode mode = Mode.NONE;

    /**
     * Kept so applyTheme can reapply the placeholder while no loaded image is shown.
     */
    private int previewDrawableId;

    private String url;

    /**
     * Set true on any success and reset to false when a new loader starts; a failure leaves an
     * earlier true in place.
     */
    private boolean imageLoaded = false;
    private boolean themeEnable;
    private boolean previewThemeEnable;

    /**
     * The current loader; results from any other loader are dropped in onPostExecute.
     */
    private ImageLoader imageLoader;
    private ImageLoadedCallback imageLoadedCallback;
    private enum Mode {
        NONE,
        LOCAL,
        REMOTE,
    }
    static {
        // Runs once at class initialisation, fetching five drawable bitmaps through the shared
        // cache before any view is built; the returned bitmaps are discarded.
        bitmapCache().getBitmapFromDrawableId(R.drawable.tutor_blank_image);
        bitmapCache().getBitmapFromDrawableId(R.drawable.tutor_zensazo_default_img);
        bitmapCache().getBitmapFromDrawableId(R.drawable.tutor_zensazo_default_img_night);
        bitmapCache().getBitmapFromDrawableId(R.drawable.tutor_vallenix_default_img);
        bitmapCache().getBitmapFromDrawableId(R.drawable.tutor_vallenix_default_img_night);
    }

    public AsyncImageView(Context context) {
        super(context);
        init(context, LayoutInflater.from(context), null);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, LayoutInflater.from(context), attrs);
    }

    public AsyncImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, LayoutInflater.from(context), attrs);
    }

    /**
     * Empty hook called from every constructor after the ImageView is built; a subclass override
     * runs before that subclass's own field initialisers.
     */
    protected void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
    }

    /**
     * Returns the cache key derived from the Uri and size, whether or not the bitmap was already
     * cached.
     */
    public String loadFromLocalStorage(Uri uri, int width, int height, boolean restrictBoth,
                                       int previewResId) {
        setPreviewImage(previewResId);
        mode = Mode.LOCAL;
        // The same key is recomputed by LocalImageLoader.getLoaderId, so its hash identifies this
        // request.
        String imageUrl = ImageUtils.getImageUrlFromLocalUri(uri, width, height, restrictBoth);
        Bitmap bitmap = bitmapCache().getBitmapIfExist(imageUrl);
        if (bitmap != null) {
            setImageBitmap(bitmap);
            onImageLoaded(true);
        } else {
            execImageLoader(new LocalImageLoader(this, uri, width, height, restrictBoth));
        }
        return imageUrl;
    }

    public void loadFromRemoteUrl(String url, int previewResId) {
        setPreviewImage(previewResId);
        loadFromRemoteUrl(url);
    }

    public void loadFromRemoteUrl(String url) {
        mode = Mode.REMOTE;
        this.url = url;
        // On a cache hit, a running loader for a different URL is cancelled. A running loader for
        // this URL is left alone, but clearing imageLoader makes its later result stale.
        Bitmap bitmap = bitmapCache().getBitmapIfExist(url);
        if (bitmap != null) {
            cancelImageLoader(url.hashCode());
            imageLoader = null;
            setImageBitmap(bitmap);
            onImageLoaded(true);
        } else {
            // If a loader for this URL is still running, execImageLoader returns early and no
            // second task starts.
            execImageLoader(new RemoteImageLoader(this, url));
        }
    }

    private void setPreviewImage(int previewResId) {
        previewDrawableId = previewResId;
        // Applied at once, so the placeholder shows before any loader finishes.
        ThemePlugin.getInstance().applyImageResource(getContext(), this, previewResId);
    }

    /**
     * Runs on the UI thread, either directly or from onPostExecute.
     */
    private void onImageLoaded(boolean success) {
        if (success) {
            imageLoaded = true;
        }
        if (imageLoadedCallback != null) {
            imageLoadedCallback.onImageLoaded(success);
        }
    }

    private void execImageLoader(ImageLoader loader) {
        // Calling loadFromRemoteUrl("a") twice while the first task runs makes the second call
        // stop here.
        if (!cancelImageLoader(loader.getLoaderId())) {
            return;
        }
        // Reset before the task starts, so applyTheme and isThemeEnable treat the view as showing
        // its placeholder.
        imageLoaded = false;
        imageLoader = loader;
        imageLoader.execute();
    }

    /**
     * Returns false only when the current loader is remote, still running and has the same id. A different remote
     * loader is cancelled. A local loader is never cancelled; its late result is dropped in
     * onPostExecute because it is no longer the current loader.
     */
    private boolean cancelImageLoader(int loaderId) {
        if (imageLoader != null) {
            if (imageLoader instanceof RemoteImageLoader) {
                RemoteImageLoader remoteLoader = (RemoteImageLoader) imageLoader;
                // The FINISHED check lets a completed same-URL loader, for example one that
                // failed, be replaced by a fresh one.
                if (remoteLoader.getLoaderId() == loaderId
                        && remoteLoader.getStatus() != AsyncTask.Status.FINISHED) {
                    return false;
                } else {
                    remoteLoader.cancel(true);
                }
            }
        }
        return true;
    }

    /**
     * Shared cache from the data-source singleton, used by the static block and both loaders.
     */
    private static FbBitmapCache bitmapCache() {
        return FbDataSource.getInstance().bitmapCache();
    }

    /**
     * The first flag governs the loaded image and the second the placeholder; isThemeEnable picks
     * between them by imageLoaded.
     */
    public void setThemeEnable(boolean themeEnable, boolean previewThemeEnable) {
        this.themeEnable = themeEnable;
        this.previewThemeEnable = previewThemeEnable;
    }

    /**
     * Ignores previewThemeEnable and the load state, unlike isThemeEnable.
     */
    public boolean isImageThemeEnable() {
        return ThemeUtils.isThemeEnable(getContext()) && themeEnable;
    }

    public void setImageLoadedCallback(ImageLoadedCallback imageLoadedCallback) {
        this.imageLoadedCallback = imageLoadedCallback;
    }

    @Override
    public boolean isThemeEnable() {
        // With imageLoaded false, themeEnable true and previewThemeEnable false, this returns
        // false.
        return ThemeUtils.isThemeEnable(getContext()) &&
                (imageLoaded ? themeEnable : previewThemeEnable);
    }

    @Override
    public void applyTheme() {
        // A loaded LOCAL image is not reapplied; only the placeholder or a remote URL is.
        if (imageLoaded) {
            if (mode == Mode.REMOTE && !TextUtils.isEmpty(url)) {
                getThemePlugin().applyAsyncImageResource(this, url);
            }
        } else {
            getThemePlugin().applyImageResource(this, previewDrawableId);
        }
    }

    @Override
    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    /**
     * Holds the target view through a WeakReference; onPostExecute runs on the UI thread and reads
     * the outer view's current loader.
     */
    private abstract class ImageLoader extends AsyncTask<Void, Void, Bitmap> {
        protected final WeakReference<AsyncImageView> imageViewReference;

        protected ImageLoader(AsyncImageView view) {
            imageViewReference = new WeakReference<AsyncImageView>(view);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A cancelled task's bitmap is treated as a failure.
            if (isCancelled()) {
                bitmap = null;
            }
            if (imageViewReference != null) {
                if (bitmap != null) {
                    AsyncImageView view = imageViewReference.get();
                    final ImageLoader loader = imageLoader;
                    // Drops results from loaders that have been replaced, so a slow earlier
                    // request cannot overwrite a newer image.
                    if (view != null && this == loader) {
                        // The callback fires before the bitmap is set on the view.
                        onImageLoaded(true);
                        view.setImageBitmap(bitmap);
                    }
                } else {
                    // Failure is reported even when this loader is no longer current.
                    onImageLoaded(false);
                }
            }
        }

        /**
         * Equal ids mark requests that cancelImageLoader treats as duplicates; two URLs with equal
         * hash codes count as the same request.
         */
        abstract public int getLoaderId();
    }

    private class LocalImageLoader extends ImageLoader {
        private Uri uri;
        private int width, height;
        private boolean restrictBoth;

        public LocalImageLoader(AsyncImageView view, Uri uri, int width, int height,
                                boolean restrictBoth) {
            super(view);
            this.uri = uri;
            this.width = width;
            this.height = height;
            this.restrictBoth = restrictBoth;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            Bitmap bitmap = null;
            try {
                // An IOException leaves the bitmap null, which onPostExecute reports as a failure.
                bitmap = bitmapCache().getBitmapFromUri(uri, width, height, restrictBoth);
            } catch (IOException e) { // ignore
            }
            return bitmap;
        }

        @Override
        public int getLoaderId() {
            return ImageUtils.getImageUrlFromLocalUri(uri, width, height, restrictBoth).hashCode();
        }
    }

    private class RemoteImageLoader extends ImageLoader {
        private String imageUrl;

        public RemoteImageLoader(AsyncImageView view, String url) {
            super(view);
            imageUrl = url;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            // Skips the download when the view has already been garbage-collected.
            if (imageViewReference.get() == null) {
                return null;
            }
            Bitmap bitmap = null;
            try {
                // Either exception leaves the bitmap null, so the load is reported as failed.
                bitmap = bitmapCache().getBitmapFromRemoteUrl(imageUrl);
            } catch (ApiException ignored) {
            } catch (RequestAbortedException ignored) {
            }
            return bitmap;
        }

        @Override
        public int getLoaderId() {
            return imageUrl.hashCode();
        }
    }

    /**
     * Receives true when a bitmap is shown or found in the cache, and false when a load yields no
     * bitmap.
     */
    public static interface ImageLoadedCallback {
        public void onImageLoaded(boolean success);
    }

}
