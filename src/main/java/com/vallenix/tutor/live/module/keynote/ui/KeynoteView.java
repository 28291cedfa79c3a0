/*
 * Shows one keynote page image at a time, decoding page files into bitmaps either through a render
 * queue or from a single-slot background pre-decode cache. Each outcome is reported to a
 * PageRenderCallback, together with the centred rectangle the image occupies. showPage records the
 * requested key and reuses the current or pre-decoded bitmap when it matches. Otherwise it queues
 * a render whose result is dropped if a different page has been requested since. Every loaded page
 * starts pre-decoding the next page file supplied by INextPageCallback. Loading feedback goes
 * either to an ILoadDialogDelegate or to an inflated overlay, and detaching cancels pending work
 * and recycles the shown bitmap.
 */
package com.vallenix.tutor.live.module.keynote.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.util.FileUtils2;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.frog.TStat;
import com.vallenix.tutor.live.module.keynote.mvp.KeynoteEvent;
import com.bramenia.android.common.util.ScreenUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Key note page view
 * 该View职责：
 * 负责初始化渲染队列KeynoteRenderHelper，loading view，降级view等；
 * 负责解码渲染图片，绘制到容器中；
 * 释放绘制的bitmap；
 */
public class KeynoteView extends FrameLayout {

    /**
     * Bitmap currently set on pageImage; it is recycled and cleared on detach.
     */
    private Bitmap currentBitmap;

    // 当前页图片的区域
    private Rect pageBounds = new Rect();

    // keynote 页的宽高比
    public static double aspectRatio = 4.0d / 3.0d;

    private SafeImageView pageImage;
    private View degradedView;
    private View loadingView;
    /**
     * Key of the page whose bitmap is on screen; cleared whenever a blank page, a degraded message
     * or a detach means the page must be rendered again.
     */
    private String currentPageKey;
    /**
     * Key of the latest showPage request; a queued render delivers its bitmap only while its key
     * still equals this.
     */
    private String requestedPageKey;
    private IDebugLog debugLog;
    /**
     * At most one pre-decode runs at a time; starting another cancels the previous task.
     */
    private AsyncTask<Void, Integer, Bitmap> preDecodeTask;
    /**
     * Written only after a successful decode, together with preDecodedBitmap, so the pair
     * describes the same file.
     */
    private String preDecodedFile;
    private Bitmap preDecodedBitmap;
    private ILoadDialogDelegate loadDialogDelegate;
    private KeynoteRenderHelper renderQueue;
    private INextPageCallback nextPageCallback;
    /**
     * True from onDetachedFromWindow until the next onAttachedToWindow; while it is set, showPage
     * only hides loading.
     */
    private boolean detached;

    /**
     * Each constructor creates debugLog before the render queue and initViews, because both of
     * them use it.
     */
    public KeynoteView(Context context) {
        super(context);
        debugLog = FrogLog.createLog("pdfInfo");
        renderQueue = new KeynoteRenderHelper(debugLog);
        initViews();
    }

    public KeynoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        debugLog = FrogLog.createLog("pdfInfo");
        renderQueue = new KeynoteRenderHelper(debugLog);
        initViews();
    }

    public KeynoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        debugLog = FrogLog.createLog("pdfInfo");
        renderQueue = new KeynoteRenderHelper(debugLog);
        initViews();
    }

    private void initViews() {
        pageImage = new SafeImageView(getContext());
        pageImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(pageImage);

        debugLog.warn("PDFPageViewInit", "init");
    }

    /**
     * 空白页展示
     * Load an empty blank page
     *
     * @param callback 页面渲染结束回调函数
     */
    public void showBlankPage(PageRenderCallback callback) {
        debugLog.warn("loadBlank", "");
        if (degradedView != null) {
            degradedView.setVisibility(GONE);
        }
        // Clearing both keys means a later showPage for the old page cannot reuse the current
        // bitmap, and any queued render still in flight is dropped. The callback receives a null
        // key and bitmap, with pageBounds as last computed.
        currentPageKey = null;
        requestedPageKey = null;
        hideLoading();
        pageImage.setImageBitmap(null);
        pageImage.setBackgroundColor(Color.WHITE);
        if (callback != null) {
            callback.afterPageShow(null, pageBounds, null);
        }
    }

    /**
     * 显示某一页
     * Show a key note page
     *
     * @param pageKey 页面标识符
     * @param callback 页面渲染结束回调函数
     */
    public void showPage(final String pageKey, final PageRenderCallback callback) {
        // A detached view renders nothing and makes no callback; loading is hidden so the
        // indicator is not left showing.
        if (detached) {
            hideLoading();
            return;
        }
        if (degradedView != null) {
            degradedView.setVisibility(GONE);
        }
        // Recorded before the file check, so a render for an earlier page that finishes later is
        // discarded even when this request only shows loading.
        requestedPageKey = pageKey;

        // A page file not yet on disk only shows loading and makes no callback, so the page
        // appears only after another showPage call once the file exists.
        if (!FileUtils2.fileExists(pageKey)) {
            showLoading();
            return;
        }

        // 判断渲染的图片是同一张图片 && !rendering, 所以返回回调.
        // 准备渲染的图片和预渲染图片一样，直接取预渲染;
        if (TextUtils.equals(pageKey, currentPageKey) && !renderQueue.isRendering()) {
            hideLoading();
            if (callback != null) {
                // The same page is already shown and no render is running, so currentBitmap is
                // reused without decoding; if it is null the caller gets renderPageError instead.
                if (currentBitmap != null) {
                    callback.afterPageShow(pageKey, pageBounds, currentBitmap);
                } else {
                    callback.renderPageError();
                }
            }
            return;
        } else if (TextUtils.equals(pageKey, preDecodedFile)
                && preDecodedBitmap != null && !preDecodedBitmap.isRecycled()) {
            // A pre-decoded bitmap for this page exists and has not been recycled, so it becomes
            // the current bitmap directly and the render queue is skipped.
            TagLogger.debug("usePreDecode successfully:" + pageKey);
            onPageLoaded(pageKey, preDecodedBitmap, callback);
            return;
        }

        // 不是同一张图片/预渲染失败，交给渲染类处理
        renderQueue.render(new KeynoteRenderTask(pageKey,
                new Function1<Bitmap, Unit>() {
                    @Override
                    public Unit invoke(Bitmap bitmap) {
                        // Render results arrive later; if showPage, showBlankPage or
                        // showDegradedMessage changed requestedPageKey in the meantime, this
                        // bitmap is ignored and the callback is never invoked.
                        if (!TextUtils.equals(pageKey, requestedPageKey)) {
                            return Unit.INSTANCE;
                        }
                        onPageLoaded(pageKey, bitmap, callback);
                        return Unit.INSTANCE;
                    }
                },
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // Errors reach the callback whatever page has been requested since, unlike
                        // successes.
                        renderError(callback);
                        return Unit.INSTANCE;
                    }
                }));
    }

    private void renderError(PageRenderCallback callback) {
        if (callback != null) {
            callback.renderPageError();
        }
    }

    /**
     * 渲染成功的回调方法.包括预渲染的回调
     * @param pageKey 页面标识符
     * @param bitmap 渲染的bitmap
     * @param callback 渲染结束后的回调函数
     */
    private void onPageLoaded(String pageKey, Bitmap bitmap, PageRenderCallback callback) {
        // Pre-decoding of the next page is started before this page is applied, so it runs in the
        // background while the result is handled.
        if (nextPageCallback != null) {
            String nextPageFile = nextPageCallback.getNextPageFile();
            if (nextPageFile != null) {
                preDecodePage(nextPageFile);
            }
        }
        // The bitmap is stored even when it is null or recycled; in that case the page key and
        // image stay unchanged, an error-code event is posted and loading is not hidden.
        currentBitmap = bitmap;
        debugLog.warn("loadPDFPageOnPostLoad", String.format("%s:%s", pageKey,
                currentBitmap == null ? "" : currentBitmap.toString()));
        if (currentBitmap != null && !currentBitmap.isRecycled()) {
            currentPageKey = pageKey;
            pageImage.setImageBitmap(currentBitmap);
            // The event has a null name and carries the outcome code as its extra.
            KeynoteEvent.postNameEventWithExtra(null, TStat.Code.SUCCESS.getCode());
            hideLoading();
        } else {
            KeynoteEvent.postNameEventWithExtra(null, TStat.Code.CONVERT_BITMAP_ERROR.getCode());
        }
        // 按图片宽高比计算图片在View中居中显示的区域
        if (currentBitmap != null && !currentBitmap.isRecycled()) {
            int w = getWidth();
            int h = getHeight();
            int mw = w;
            int mh = h;

            // aspectRatio is static, so every KeynoteView shares the ratio of the page loaded most
            // recently.
            aspectRatio = currentBitmap.getWidth() * 1.0d / currentBitmap.getHeight();
            // The page is fitted inside the view at its own ratio. With a 1000x600 view and a
            // 1600x1200 bitmap the ratio is 1.333; 1000 exceeds 600*1.333=800, so the width
            // shrinks to 800 and the bounds become (100,0,900,600). With an 800x800 view the
            // height shrinks to 600 instead, giving (0,100,800,700).
            if ((double) mw > (double) mh * aspectRatio) {
                mw = (int) ((double) mh * aspectRatio);
            } else {
                mh = (int) ((double) mw / aspectRatio);
            }

            pageBounds.set((w - mw) / 2, (h - mh) / 2, (w + mw) / 2, (h + mh) / 2);
        } else {
            // Without a usable bitmap the bounds collapse to an empty rectangle at the origin.
            pageBounds.set(0, 0, 0, 0);
        }
        // 押后，保证pageBounds计算完成
        if (callback != null) {
            if (currentBitmap != null) {
                callback.afterPageShow(pageKey, pageBounds, currentBitmap);
            } else {
                callback.renderPageError();
            }
        }
    }

    /**
     * This source is asked for the next page file after each load; without one, no pre-decoding
     * happens.
     */
    public void setNextPageCallback(INextPageCallback nextPageCallback) {
        this.nextPageCallback = nextPageCallback;
    }

    /**
     * 预渲染
     * @param pageKey 页面标识符
     */
    @SuppressLint("StaticFieldLeak")
    public void preDecodePage(final String pageKey) {
        // A request for the file already pre-decoded is ignored; a file whose decode is still
        // running is not recorded yet, so asking for it again cancels the decode and restarts it.
        if (TextUtils.equals(pageKey, preDecodedFile)) {
            return;
        }
        if (!FileUtils2.fileExists(pageKey)) {
            return;
        }
        // The previous task is cancelled; a cancelled AsyncTask never reaches onPostExecute, so
        // its bitmap is never stored.
        cancelPreDecode();

        preDecodeTask = new AsyncTask<Void, Integer, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                try {
                    // Decodes the file at full size; running out of memory yields null instead of
                    // crashing, which leaves the previous pre-decoded pair in place.
                    return BitmapFactory.decodeFile(pageKey);
                } catch (OutOfMemoryError oom) {
                    debugLog.info("preRenderPdfOutOfMemory", "pdfFileName", pageKey);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap decodedBitmap) {
                // Runs on the main thread, so the cache fields are written there and not from the
                // worker.
                onBitmapLoaded(decodedBitmap);
            }

            protected void onBitmapLoaded(Bitmap decodedBitmap) {
                if (decodedBitmap != null) {
                    preDecodedFile = pageKey;
                    preDecodedBitmap = decodedBitmap;
                    TagLogger.debug("preDecodeSuccess:" + pageKey);
                }
            }
        };
        preDecodeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void cancelPreDecode() {
        if (preDecodeTask != null) {
            preDecodeTask.cancel(true);
            preDecodeTask = null;
        }
    }

    public void showDegradedMessage(String message, PageRenderCallback callback) {
        // The degraded view is inflated on first use and reused afterwards; bringToFront keeps it
        // above the page image.
        if (degradedView == null) {
            degradedView = LayoutInflater.from(getContext())
                    .inflate(LiveResources.Layout2.live_view_keynote_page_degraded, this, false);
            addView(degradedView);
        }
        degradedView.bringToFront();
        degradedView.setVisibility(VISIBLE);
        ((TextView) degradedView.findViewById(LiveResources.IdRes.degradeMessageView)).setText(message);

        // Resets state exactly as showBlankPage does, but calls the callback without a null check,
        // so a callback is required here.
        currentPageKey = null;
        requestedPageKey = null;
        hideLoading();
        pageImage.setImageBitmap(null);
        pageImage.setBackgroundColor(Color.WHITE);
        callback.afterPageShow(null, pageBounds, null);
    }

    private void showLoading() {
        // With a delegate, any self-inflated loading view is removed and the delegate is told to
        // show. Otherwise the overlay is inflated once and added only if it is not already
        // attached.
        if (loadDialogDelegate != null) {
            if (loadingView != null) {
                removeView(loadingView);
                loadingView = null;
            }
            loadDialogDelegate.onShowLoadDialog();
        } else {
            if (loadingView == null) {
                loadingView = LayoutInflater.from(getContext())
                        .inflate(LiveResources.Layout2.live_view_load_pdf, this, false);
            }
            if (loadingView.getParent() != null) {
                return;
            }
            addView(loadingView);
            loadingView.bringToFront();
            // The overlay is made visible after 300 ms; the null check covers hideLoading having
            // cleared the field in the meantime.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (loadingView != null) {
                        loadingView.setVisibility(VISIBLE);
                    }
                }
            }, 300);
        }
    }

    private void hideLoading() {
        // Notifies the delegate and also removes any overlay, so hiding works whichever mode
        // showed loading.
        if (loadDialogDelegate != null) {
            loadDialogDelegate.onHideLoadDialog();
        }
        if (loadingView != null) {
            removeView(loadingView);
            loadingView = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        debugLog.warn("PDFPageViewOnDetachedToWindow", "");
        // showPage checks this flag and refuses work after a detach.
        detached = true;
        cancelPreDecode();
        // 取消渲染队列中未完成的任务
        CoroutineScopeKt.cancel(renderQueue, null);
        recycleBitmap();
        // currentBitmap is gone after recycling, so clearing the key forces a fresh render if the
        // same page is requested after reattaching.
        currentPageKey = null;
    }

    private void recycleBitmap() {
        if (pageImage != null) {
            pageImage.setImageBitmap(null);
        }

        // pageImage is cleared above before recycling, so the view is not left holding a recycled
        // bitmap to draw.
        if (currentBitmap != null && !currentBitmap.isRecycled()) {
            debugLog.warn("PDFPageViewRecycleBitmap", currentBitmap.toString());
            currentBitmap.recycle();
            currentBitmap = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        debugLog.warn("PDFPageViewOnAttachedToWindow", "");
        // Lets showPage work again after the view is reattached.
        detached = false;
    }

    public void setLoadDialogDelegate(ILoadDialogDelegate loadDialogDelegate) {
        this.loadDialogDelegate = loadDialogDelegate;
    }

    /**
     * ImageView that remembers the last bitmap given to it and skips drawing once that bitmap has
     * been recycled, since Android's Canvas throws when asked to draw a recycled bitmap.
     */
    private static class SafeImageView extends ImageView {

        private Bitmap lastBitmap;

        public SafeImageView(Context context) {
            super(context);
        }

        public SafeImageView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public SafeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (lastBitmap != null && lastBitmap.isRecycled()) {
                return;
            }
            super.onDraw(canvas);
        }

        @Override
        public void setImageBitmap(Bitmap bm) {
            super.setImageBitmap(bm);
            // Stored after the super call so onDraw checks the bitmap now shown; passing null
            // clears the guard.
            lastBitmap = bm;
        }
    }


    /**
     * Caps the size at 2000x1500 when the screen is wider than 2000 pixels or reports a
     * non-positive width; the height is not checked. For example, a 2560x1600 screen gives
     * 2000x1500, while a 1920x1080 screen is returned unchanged.
     */
    public static Point getMaxSize() {
        int maxWidth = ScreenUtils.getScreenWidth();
        int maxHeight = ScreenUtils.getScreenHeight();
        if (maxWidth > 2000 || maxWidth <= 0) {
            maxWidth = 2000;
            maxHeight = 1500;
        }
        return new Point(maxWidth, maxHeight);
    }

    /**
     * 页面渲染或者读取结束后的回调
     */
    public interface PageRenderCallback {
        /**
         * 渲染完毕或者读取结束后的回调
         * @param pageKey 当前页面的key
         * @param pageBounds bitmap的显示区域
         * @param pageBitmap 渲染的bitmap
         */
        void afterPageShow(String pageKey, Rect pageBounds, Bitmap pageBitmap);

        /**
         * 渲染失败的回调
         */
        void renderPageError();
    }

    /**
     * 预渲染的回调函数
     */
    public interface INextPageCallback {
        /**
         * 下一页的文件
         * @return 返回下一页的文件
         */
        String getNextPageFile();
    }

    /**
     * 加载dialog的delegate
     */
    public interface ILoadDialogDelegate {

        /**
         * 显示加载页
         */
        void onShowLoadDialog();

        /**
         * 隐藏加载页
         */
        void onHideLoadDialog();
    }
}
