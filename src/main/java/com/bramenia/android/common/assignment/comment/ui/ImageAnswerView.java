/*
 * Shows one answer image with a scratch overlay stacked on it, plus progress and failure views.
 * ScaleBitmapTask takes the loaded bitmap and shrinks it to fit 1024x1024. It then swaps the
 * cached copy under the image URL and records scale, width and height on the view. Its
 * post-execute step shows either the image or the failure state. ScratchRenderTask reads those
 * recorded fields to render the SVG overlay and then marks scratchShown. Both tasks hold the view
 * weakly and are cancelled on detach.
 */
package com.bramenia.android.common.assignment.comment.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bramenia.android.common.assignment.AssignmentResources;
import com.bramenia.android.common.assignment.bitmap.AssignmentBitmapUtils;
import com.bramenia.android.common.assignment.comment.loader.ScratchImageLoader;
import com.bramenia.android.common.assignment.track.AssignmentTracker;
import com.zensazo.android.common.app.util.FileUtils;
import com.zensazo.android.common.app.util.ImageUtils;
import com.zensazo.android.common.asyncimage.AsyncImageView;
import com.zensazo.android.common.image.cache.BitmapCache;
import com.zensazo.android.common.imgactivity.data.GalleryItem;
import com.zensazo.android.common.imgactivity.ui.UploadImageBaseView;
import com.zensazo.android.common.injector.ViewId;
import com.zensazo.android.common.injector.ViewInjector;
import com.zensazo.android.common.util.StringUtils;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ImageAnswerView extends UploadImageBaseView {

    /**
     * A fixed pool of three threads, static, so every ImageAnswerView shares it.
     */
    static final Executor executor = Executors.newFixedThreadPool(3);

    @ViewId(resName = "image")
    AsyncImageView imageView;
    @ViewId(resName = "scratch")
    ImageView scratchView;
    @ViewId(resName = "progress_failure")
    ViewGroup progressFailureView;
    @ViewId(resName = "progress")
    ProgressBar progressBar;
    @ViewId(resName = "failure")
    ImageView failureView;

    /**
     * Decoded lazily, once per view.
     */
    Bitmap failureBitmap;

    ScaleBitmapTask scaleTask;
    ScratchRenderTask scratchTask;
    float scale;
    private int imageWidth;
    private int imageHeight;
    String imageUrl;
    /**
     * While ready is false, setImageUrl only stores the URL and starts no load.
     */
    boolean ready = false;
    /**
     * Set to true once the overlay bitmap is set, or once an empty URL clears the overlay.
     */
    boolean scratchShown = false;

    Bitmap getFailureBitmap(Resources resources) {
        if (failureBitmap == null) {
            failureBitmap = BitmapFactory.decodeResource(resources,
                    AssignmentResources.drawable.tutor_assignment_image_load_failed);
        }
        return failureBitmap;
    }

    boolean isReadyAndScratchShown() {
        return ready && scratchShown;
    }

    public ImageAnswerView(Context context) {
        super(context);
    }

    @Override
    protected final void init(Context context, LayoutInflater layoutInflater, AttributeSet attrs) {
        super.init(context, layoutInflater, attrs);

        layoutInflater.inflate(AssignmentResources.layout.tutor_assignment_view_image_answer, this, true);
        // Injection must follow inflation, because it resolves fields by the resource names of the
        // views just inflated.
        ViewInjector.inject(this, this);
        imageView.setOnClickListener(new ImageClickListener(this));
        imageView.setAdjustViewBounds(true);
        imageView.setThemeEnable(false, true);

        // The inherited item is marked as already uploaded, with the uploaded icon hidden.
        item = new GalleryItem();
        item.setStatus(GalleryItem.Status.UPLOADED);
        item.setShowUploadedIcon(false);
    }

    public final void setImageUrl(String url) {
        if (!ready) {
            imageUrl = url;
        } else {
            // Once ready, an empty URL clears the overlay and still counts as shown. A non-empty
            // URL is loaded through ScratchImageLoader.
            if (StringUtils.isEmpty(url)) {
                // 不显示图片
                scratchView.setImageBitmap(null);
                scratchShown = true;
            } else {
                ScratchImageLoader imageLoader = new ScratchImageLoader();
                imageLoader.load(url, new ImageLoadCallback(this));
            }
        }
    }

    public ImageView getImageView() {
        return imageView;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching releases the bitmaps and cancels both tasks. With AsyncTask, a cancelled task
        // gets onCancelled instead of onPostExecute, so late results never touch the views.
        imageView.setImageBitmap(null);
        imageView.release();
        scratchView.setImageBitmap(null);

        cancelTask(scaleTask);
        cancelTask(scratchTask);
    }

    private static void cancelTask(AsyncTask task) {
        if (task != null) {
            task.cancel(true);
        }
    }

    static final class ScaleBitmapTask extends AsyncTask<Bitmap, Void, Bitmap> {

        private WeakReference<ImageAnswerView> viewRef;
        private String imageUrl;
        private boolean loaded;

        /**
         * 主要任务：bitmap宽高>1024 缩放
         */
        @Override
        protected final Bitmap doInBackground(Bitmap... params) {
            Bitmap bitmap = params[0];
            ImageAnswerView view = viewRef.get();
            // If the view is gone or the load failed, the bitmap is returned unchanged and no
            // scale or size is recorded.
            if (view != null && loaded) {
                float scale;
                // For a 2048-high, 1536-wide bitmap, scale is min(1024/2048, 1024/1536) = min(0.5,
                // 0.667) = 0.5. A bitmap with both sides at most 1024 keeps scale 1.0.
                if (bitmap.getHeight() <= (float) 1024 && bitmap.getWidth() <= (float) 1024) {
                    scale = 1.0F;
                } else {
                    scale = Math.min((float) 1024 / bitmap.getHeight(), (float) 1024 / bitmap.getWidth());
                }
                // Written on the background thread. ScratchRenderTask later formats this value.
                view.scale = scale;
                if (scale < 1.0F) {
                    AssignmentBitmapUtils.getInstance();
                    String cacheKey = imageUrl;
                    if (bitmap == null) {
                        bitmap = null;
                    } else {
                        bitmap = ImageUtils.scaleDown(bitmap, 1024, 1024);
                        BitmapCache cache = BitmapCache.getInstance();
                        // 清除该key下已缓存的旧图片
                        if (!StringUtils.isBlank(cacheKey)) {
                            // The key is locked while the old memory and disk copies are dropped.
                            // The scaled bitmap is then stored under the same URL, so later
                            // lookups by imageUrl get the smaller version.
                            cache.lock(cacheKey);
                            try {
                                Bitmap oldBitmap = BitmapCache.memoryCache.get(cacheKey);
                                if (oldBitmap != null && !oldBitmap.isRecycled()) {
                                    oldBitmap.recycle();
                                }
                                BitmapCache.memoryCache.remove(cacheKey);
                                FileUtils.delete(cache.diskCache.getFile(cacheKey));
                            } finally {
                                cache.unlock(cacheKey);
                            }
                        }
                        AssignmentBitmapUtils.putBitmap(cacheKey, bitmap);
                    }
                    AssignmentTracker tracker = AssignmentTracker.getInstance();
                    String trackUrl = imageUrl;
                    // This is logged only when the image was shrunk, with the scale as text, for
                    // example "0.5".
                    tracker.log(AssignmentTracker.getCategory(), trackUrl, String.valueOf(scale));
                }
                // The dimensions of the bitmap actually returned, which ScratchRenderTask uses as
                // the overlay size.
                view.imageWidth = bitmap.getWidth();
                view.imageHeight = bitmap.getHeight();
            }
            return bitmap;
        }

        @Override
        protected final void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            ImageAnswerView view = viewRef.get();
            // Results for a view that was collected or detached are dropped.
            if (view != null && ViewCompat.isAttachedToWindow(view)) {
                if (loaded) {
                    view.imageView.setVisibility(View.VISIBLE);
                    view.scratchView.setVisibility(View.VISIBLE);
                    view.progressFailureView.setVisibility(View.GONE);
                } else {
                    view.imageView.setVisibility(View.GONE);
                    view.scratchView.setVisibility(View.GONE);
                    view.progressFailureView.setVisibility(View.VISIBLE);
                    view.progressBar.setVisibility(View.GONE);
                    view.failureView.setVisibility(View.VISIBLE);
                }
                // The bitmap is set in both branches, so a failed load shows whatever was passed
                // in behind the failure views.
                view.imageView.setImageBitmap(result);
                if (loaded) {
                    // Posted to the UI thread queue, so ImageShowRunnable runs after the
                    // visibility changes above.
                    view.imageView.post(new ImageShowRunnable(this, view));
                }
            }
        }

        /**
         * @param view 父窗口
         * @param imageUrl 作为唯一标示
         * @param loaded 是否加载成功
         */
        ScaleBitmapTask(ImageAnswerView view, String imageUrl, boolean loaded) {
            this.viewRef = new WeakReference<>(view);
            this.imageUrl = imageUrl;
            this.loaded = loaded;
        }
    }

    static final class ScratchRenderTask extends AsyncTask<String, Void, Bitmap> {

        private WeakReference<ImageAnswerView> viewRef;

        @Override
        protected final Bitmap doInBackground(String... params) {
            Bitmap result = null;
            ImageAnswerView view = viewRef.get();
            if (view != null) {
                String svgUrl = params[0];
                // The fields are read on a background thread. Width and height stay 0 unless
                // ScaleBitmapTask recorded them first.
                String imageUrl = view.imageUrl;
                float width = view.imageWidth;
                float height = view.imageHeight;
                // Formatted with the default locale's percent style, so scale 0.5 becomes "50%" in
                // many locales.
                String format = NumberFormat.getPercentInstance().format(view.scale);
                AssignmentBitmapUtils.getInstance();
                // A bitmap already cached under imageUrl is returned without rendering. Otherwise
                // the SVG is rendered and the result cached under imageUrl.
                result = BitmapCache.getInstance().getBitmap(imageUrl);
                if (result == null) {
                    result = AssignmentBitmapUtils.renderSvg(svgUrl, width, height, format);
                    if (result != null) {
                        AssignmentBitmapUtils.putBitmap(imageUrl, result);
                    }
                }
            }

            return result;
        }

        @Override
        protected final void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            ImageAnswerView view = viewRef.get();
            // A null render leaves the overlay unchanged and scratchShown false.
            if (view != null && ViewCompat.isAttachedToWindow(view) && result != null) {
                view.scratchView.setImageBitmap(result);
                // The overlay takes imageView's current size so it covers the image exactly.
                // Before layout, both values are 0.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(view.imageView.getWidth(),
                        view.imageView.getHeight());
                view.scratchView.setLayoutParams(lp);
                view.scratchShown = true;
            }
        }

        public ScratchRenderTask(ImageAnswerView context) {
            // A weak reference, so a pending task does not keep a detached view alive.
            viewRef = new WeakReference<>(context);
        }
    }
}
