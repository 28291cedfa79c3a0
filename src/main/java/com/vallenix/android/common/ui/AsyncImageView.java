/*
 * Shows an image in an ImageView: a preview drawable first, then a bitmap for a local Uri or
 * remote URL. The bitmap comes from the shared bitmap cache when present, and otherwise from an
 * AsyncTask loader. The view keeps one current loader in imageLoader, which execImageLoader swaps
 * in through cancelImageLoader. A loader's onPostExecute applies its bitmap only while it is still
 * current. The theme methods choose between the preview and the loaded remote image according to
 * imageLoaded.
 */
package com.vallenix.android.common.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.vallenix.android.common.R;
import com.vallenix.android.common.dataSource.FbDataSource;
import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.exception.RequestAbortedException;
import com.vallenix.android.common.misc.FbBitmapCache;
import com.vallenix.android.common.theme.IThemable;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.theme.ThemeUtils;
import com.vallenix.android.common.util.ImageUtils;
import com.vallenix.android.common.util.L;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class AsyncImageView extends ImageView implements IThemable {
    // Preload the default images into the bitmap cache
    static {
        FbDataSource.getInstance().bitmapCache().getBitmapFromDrawableId(R.drawable.blank_image);
        FbDataSource.getInstance().bitmapCache().getBitmapFromDrawableId(R.drawable.zensazo_default_img);
        FbDataSource.getInstance().bitmapCache().getBitmapFromDrawableId(R.drawable.zensazo_default_img_night);
        FbDataSource.getInstance().bitmapCache().getBitmapFromDrawableId(R.drawable.vallenix_default_img);
        FbDataSource.getInstance().bitmapCache().getBitmapFromDrawableId(R.drawable.vallenix_default_img_night);
    }

    /**
     * Stays NONE until a load call; applyTheme re-themes a loaded image only in REMOTE mode.
     */
    private Mode mode = Mode.NONE;
    /**
     * The current loader; ImageLoader.onPostExecute compares itself with this field to drop
     * results from loaders that were replaced or cleared.
     */
    ImageLoader imageLoader;
    private String url;
    private int previewDrawableId;
    /**
     * Cleared only when a new loader starts and set by onImageLoaded(true); it decides whether
     * theming uses the preview or the loaded image.
     */
    private boolean imageLoaded = false;
    private ImageLoadedCallback imageLoadedCallback;
    private boolean themeEnable;
    private boolean previewThemeEnable;

    public AsyncImageView(Context context) {
        super(context);
        init(context, LayoutInflater.from(context), null);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, LayoutInflater.from(context), attrs);
    }

    public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, LayoutInflater.from(context), attrs);
    }

    /**
     * Empty hook run by all three constructors after the super call.
     */
    protected void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
    }

    /**
     * Returns the cache key built from the Uri and size. A cache hit shows the bitmap and reports
     * success at once, and a miss starts a LocalImageLoader whose result arrives later.
     */
    public String loadFromLocalStorage(Uri uri, int width, int height, boolean limitBothSide,
                                       int previewDrawableId) {
        setPreviewImage(previewDrawableId);
        mode = Mode.LOCAL;
        // Built the same way as in LocalImageLoader.getLoaderId, so that loader's id is this key's
        // hash.
        String imageUrl = ImageUtils.getImageUrlFromLocalUri(uri, width, height, limitBothSide);
        Bitmap bitmap = bitmapCache().getBitmapIfExist(imageUrl);
        if (bitmap != null) {
            setImageBitmap(bitmap);
            onImageLoaded(true);
        } else {
            ImageLoader imageLoader = new LocalImageLoader(this, uri, width, height,
                    limitBothSide);
            execImageLoader(imageLoader);
        }
        return imageUrl;
    }

    public void loadFromRemoteUrl(String url, int previewDrawableId) {
        setPreviewImage(previewDrawableId);
        loadFromRemoteUrl(url);
    }

    /**
     * The url is both the cache key and, through hashCode, the loader id, so it must not be null.
     */
    public void loadFromRemoteUrl(String url) {
        mode = Mode.REMOTE;
        this.url = url;
        Bitmap bitmap = bitmapCache().getBitmapIfExist(url);
        if (bitmap != null) {
            // A running loader for this same url is kept, and any other running remote loader is
            // cancelled. Clearing imageLoader then makes a still-running loader fail the currency
            // check in onPostExecute, so it cannot replace the cached bitmap.
            cancelImageLoader(url.hashCode());
            imageLoader = null;
            setImageBitmap(bitmap);
            onImageLoaded(true);
        } else {
            ImageLoader imageLoader = new RemoteImageLoader(this, url);
            execImageLoader(imageLoader);
        }
    }

    private void setPreviewImage(int previewDrawableId) {
        this.previewDrawableId = previewDrawableId;
        ThemePlugin.getInstance().applyImageResource(getContext(), this, previewDrawableId);
    }

    /**
     * A false result leaves imageLoaded untouched, so an earlier success stays recorded; the
     * callback hears both outcomes.
     */
    final void onImageLoaded(boolean loaded) {
        if (loaded) {
            imageLoaded = true;
        }
        if (imageLoadedCallback != null) {
            imageLoadedCallback.onImageLoaded(loaded);
        }
    }

    /**
     * If the same url is already loading, the new loader is dropped and the running one stays
     * current. Otherwise the flag is cleared and the new loader is stored before execute, so its
     * onPostExecute finds itself current.
     */
    private void execImageLoader(ImageLoader imageLoader) {
        if (cancelImageLoader(imageLoader.getLoaderId())) {
            imageLoaded = false;
            this.imageLoader = imageLoader;
            imageLoader.execute();
        }
    }

    // Returns false when the same remote image is already being loaded
    private boolean cancelImageLoader(int hash) {
        // Only remote loaders are cancelled; a replaced LocalImageLoader keeps running, but its
        // result is ignored because it is no longer current.
        if (imageLoader != null) {
            if (imageLoader instanceof RemoteImageLoader) {
                RemoteImageLoader remoteImageLoader = (RemoteImageLoader) imageLoader;
                // Ids are String hash codes, so two urls with equal hashes also count as the same
                // load.
                if (remoteImageLoader.getLoaderId() == hash
                        && remoteImageLoader.getStatus() != AsyncTask.Status.FINISHED) {
                    return false;
                }
                // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so this loader
                // never touches the view or callback.
                remoteImageLoader.cancel(true);
            }
        }
        return true;
    }

    static FbBitmapCache bitmapCache() {
        return FbDataSource.getInstance().bitmapCache();
    }

    public boolean isImageThemeEnable() {
        return ThemeUtils.isThemeEnable(getContext()) && themeEnable;
    }

    public void setImageLoadedCallback(ImageLoadedCallback imageLoadedCallback) {
        this.imageLoadedCallback = imageLoadedCallback;
    }

    public void setThemeEnable(boolean themeEnable, boolean previewThemeEnable) {
        this.themeEnable = themeEnable;
        this.previewThemeEnable = previewThemeEnable;
    }

    @Override
    public void applyTheme() {
        // Before any success the preview drawable is re-applied. After success only a remote image
        // with a non-empty url is re-themed.
        if (imageLoaded) {
            if (mode == Mode.REMOTE && !TextUtils.isEmpty(url)) {
                getThemePlugin().applyAsyncImageResource(this, url);
            }
        } else {
            getThemePlugin().applyImageResource(this, previewDrawableId);
        }
    }

    @Override
    public boolean isThemeEnable() {
        // Example: with theming on in the context, themeEnable false and previewThemeEnable true,
        // this is true while the preview shows and false after a successful load.
        return ThemeUtils.isThemeEnable(getContext())
                && (imageLoaded ? themeEnable : previewThemeEnable);
    }

    @Override
    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    public interface ImageLoadedCallback {
        void onImageLoaded(boolean success);
    }

    enum Mode {
        NONE,
        LOCAL,
        REMOTE,
        ;
    }

    /**
     * Inner class, so it reads the creating view's imageLoader through AsyncImageView.this;
     * subclasses supply doInBackground and an id for matching duplicate loads.
     */
    abstract class ImageLoader extends AsyncTask<Void, Void, Bitmap> {
        protected final WeakReference<AsyncImageView> imageViewReference;

        protected ImageLoader(AsyncImageView imageView) {
            imageViewReference = new WeakReference<AsyncImageView>(imageView);
        }

        public abstract int getLoaderId();

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (isCancelled()) {
                bitmap = null;
            }
            if (imageViewReference != null) {
                if (bitmap != null) {
                    AsyncImageView imageView = imageViewReference.get();
                    ImageLoader imageLoader = AsyncImageView.this.imageLoader;
                    // Only the current loader may set the bitmap and report success.
                    if (imageView != null && this == imageLoader) {
                        onImageLoaded(true);
                        imageView.setImageBitmap(bitmap);
                    }
                } else {
                    // A missing bitmap is reported as failure whether or not this loader is still
                    // current.
                    onImageLoaded(false);
                }
            }
        }
    }

    class LocalImageLoader extends ImageLoader {
        private Uri uri;
        private int width;
        private int height;
        private boolean limitBothSide;

        public LocalImageLoader(AsyncImageView imageView, Uri uri, int width,
                                int height, boolean limitBothSide) {
            super(imageView);
            this.uri = uri;
            this.width = width;
            this.height = height;
            this.limitBothSide = limitBothSide;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            try {
                // IOException is logged and turned into null, which onPostExecute reports as
                // failure.
                return AsyncImageView.bitmapCache().getBitmapFromUri(uri, width, height, limitBothSide);
            } catch (IOException e) {
                L.e(this, e);
                return null;
            }
        }

        @Override
        public int getLoaderId() {
            return ImageUtils.getImageUrlFromLocalUri(uri, width, height, limitBothSide).hashCode();
        }
    }

    class RemoteImageLoader extends ImageLoader {
        private String imageUrl;

        public RemoteImageLoader(AsyncImageView imageView, String imageUrl) {
            super(imageView);
            this.imageUrl = imageUrl;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            AsyncImageView imageView = imageViewReference.get();
            if (imageView == null) {
                return null;
            }
            try {
                // ApiException is logged and RequestAbortedException dropped silently; either way
                // null is returned and reported as failure.
                return AsyncImageView.bitmapCache().getBitmapFromRemoteUrl(imageUrl);
            } catch (ApiException e) {
                L.e(this, e);
            } catch (RequestAbortedException e) {
                // aborted requests are ignored
            }
            return null;
        }

        @Override
        public int getLoaderId() {
            return imageUrl.hashCode();
        }
    }
}
