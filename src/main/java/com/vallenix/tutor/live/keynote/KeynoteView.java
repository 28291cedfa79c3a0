/*
 * Shows one courseware page as a decoded image and reports where that page sits inside the view.
 * loadPage decodes a local file with BitmapFactory into the inner SafeImageView and stores the
 * letterboxed page area in pageRect. It then passes url, page, rect and bitmap to the
 * PageLoadCallback. When the file does not exist, it shows either the delegate's dialog or an
 * inflated loading view, and a later load or a detach hides it. currentPath and bitmap carry over
 * between loads so a repeat request for the same path reuses them, while onDetachedFromWindow
 * recycles the bitmap and clears both.
 */
package com.vallenix.tutor.live.keynote;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.helper.DensityUtil;
import com.vallenix.tutor.live.common.util.FileUtil;
import com.vallenix.tutor.live.frog.FrogEvent;
import com.vallenix.tutor.live.frog.FrogFactory;
import com.vallenix.tutor.live.frog.TStat;

/**
 * 课件显示组件。
 */
public class KeynoteView extends FrameLayout {
    /**
     * Created in init and added as the first child, so a loading view added later is drawn above
     * it.
     */
    private SafeImageView imageView;
    /**
     * One Rect instance, filled in place by each load and handed to callbacks and getPageRect, so
     * any holder of it sees later values.
     */
    private Rect pageRect = new Rect();
    /**
     * Path of the bitmap now shown. It is cleared by loadBlankPage and by the detach recycle,
     * which makes the next loadPage of that url decode again.
     */
    private String currentPath;
    private Bitmap bitmap;
    private boolean detached;
    private FrogEvent pdfLogger = FrogFactory.create("pdfInfo");

    /**
     * Created lazily and only used when no loadDialogDelegate is set; null whenever it is not in
     * the view tree.
     */
    View loadingView;

    private ILoadDialogDelegate loadDialogDelegate;

    /**
     * Static, so every instance shares it. It starts at 4:3 and each successful decode overwrites
     * it with that bitmap's width/height.
     */
    public static double aspectRatio = 4.0 / 3.0;

    /**
     * Returns the screen size, but replaces it with 2000x1500 when the width is above 2000 or not
     * positive; e.g. a 2560-wide screen yields (2000, 1500).
     */
    public static Point getMaxSize() {
        int width = DensityUtil.getScreenWidth();
        int height = DensityUtil.getScreenHeight();
        if (width > 2000 || width <= 0) {
            width = 2000;
            height = 1500;
        }
        return new Point(width, height);
    }

    public KeynoteView(Context context) {
        super(context);
        init();
    }

    public KeynoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KeynoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so each instance has exactly one image child before any load.
     */
    private void init() {
        imageView = new SafeImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView);
        pdfLogger.log("PDFPageViewInit", "init");
    }

    /**
     * 加载空白页。
     */
    public final void loadBlankPage(PageLoadCallback pageLoadCallback) {
        pdfLogger.log("loadBlank", "");
        // Clearing the path means a later loadPage of the previously shown url decodes it again
        // instead of reusing the stale bitmap.
        currentPath = null;
        hideLoading();
        imageView.setImageBitmap(null);
        imageView.setBackgroundColor(Color.WHITE);
        if (pageLoadCallback != null) {
            // The callback gets a null url, page 0, a null bitmap and pageRect left as the last
            // load set it.
            pageLoadCallback.onPageLoaded(null, 0, pageRect, null);
        }
    }

    /**
     * 加载课件页面。
     */
    public final void loadPage(String url, int page, PageLoadCallback pageLoadCallback) {

        // 当前view处于detach状态，已经无所谓加载状态了
        if (detached) {

            // 当前已经detach了，不能显示loading了，否则泄漏
            hideLoading();

        } else if (FileUtil.exists(url)) {

            // pdf已经下载过了，就可以立即加载了

            if (TextUtils.equals(url, currentPath)) {

                // 请求加载的是当前正在加载的，那么最好别重新加载
                hideLoading();
                // Reuses the bitmap and rect from the earlier decode of this path.
                if (pageLoadCallback != null) {

                    // 回调是要调的
                    pageLoadCallback.onPageLoaded(url, page, pageRect, bitmap);
                }

            } else {

                // 加载pdf图片，2为开始渲染
                KeynoteEvent.post(2, 0);
                // Decodes the whole file at full size on the calling thread, replacing the field;
                // the previous bitmap is not recycled here.
                bitmap = BitmapFactory.decodeFile(url);
                pdfLogger.log("loadPDFPageOnPostLoad", String.format("%s:%d:%s", url, page,
                        bitmap == null ? "" : bitmap.toString()));
                // currentPath is only updated on a usable bitmap, so after a failed decode the
                // same url is decoded again next time and any loading view stays up.
                if (bitmap != null && !bitmap.isRecycled()) {
                    currentPath = url;
                    imageView.setImageBitmap(bitmap);
                    // 3为结束渲染
                    KeynoteEvent.post(3, TStat.Code.SUCCESS.getCode());
                    hideLoading();
                } else {
                    KeynoteEvent.post(3, TStat.Code.CONVERT_BITMAP_ERROR.getCode());
                }

                // Fits the bitmap's aspect ratio inside the view and centres it; e.g. view
                // 1000x600 with an 800x600 bitmap gives ratio 1.333, 1000 > 800 so width becomes
                // 800, and the rect is (100, 0, 900, 600).
                if (bitmap != null && !bitmap.isRecycled()) {
                    int viewWidth = getWidth();
                    int viewHeight = getHeight();
                    aspectRatio = bitmap.getWidth() * 1.0 / bitmap.getHeight();
                    if (viewWidth > viewHeight * aspectRatio) {
                        viewWidth = (int) (viewHeight * aspectRatio);
                    } else {
                        viewHeight = (int) (viewWidth / aspectRatio);
                    }
                    int left = (getWidth() - viewWidth) / 2;
                    int top = (getHeight() - viewHeight) / 2;
                    int right = (viewWidth + getWidth()) / 2;
                    int bottom = (viewHeight + getHeight()) / 2;
                    pageRect.set(left, top, right, bottom);
                } else {
                    // A failed decode reports an empty rect so callers do not place strokes over a
                    // page that is not shown.
                    pageRect.set(0, 0, 0, 0);
                }
                if (pageLoadCallback != null) {
                    pageLoadCallback.onPageLoaded(url, page, pageRect, bitmap);
                }
            }
        } else {
            // pdf还没有下载过，先显示loading，等下载完毕后再加载
            if (loadDialogDelegate != null) {

                // 如果delegate不为空，那么就用external loading View
                if (loadingView != null) {
                    // With a delegate, any internal loading view left from before is removed so
                    // two indicators never show together.
                    removeView(loadingView);
                    loadingView = null;
                }

                loadDialogDelegate.showLoadDialog();
            } else {

                // 加载内部的loading view
                if (loadingView == null) {
                    loadingView =
                            LayoutInflater.from(getContext()).inflate(LiveResources.layout.live_view_load_pdf, this, false);
                }

                // Added only once while missing, so repeated loads of a missing file do not stack
                // views or repeat the delayed runnable.
                if (loadingView.getParent() == null) {
                    addView(loadingView);
                    loadingView.bringToFront();

                    // ShowLoadingRunnable is posted 300 ms later and holds this view.
                    postDelayed(new ShowLoadingRunnable(this), 300);
                }
            }

        }
    }

    public Rect getPageRect() {
        return pageRect;
    }

    /**
     * Called on every path that ends a wait: repeat load, successful decode, blank page and a load
     * while detached.
     */
    private void hideLoading() {
        if (loadDialogDelegate != null) {
            loadDialogDelegate.dismissLoadDialog();
        }

        if (loadingView != null) {
            removeView(loadingView);
            loadingView = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pdfLogger.log("PDFPageViewOnDetachedToWindow", "");
        // Makes any loadPage before the next attach only hide loading, so no loading view is added
        // to a detached view.
        detached = true;
        if (imageView != null) {
            // The image is cleared before the bitmap is recycled, so the ImageView no longer draws
            // it.
            imageView.setImageBitmap(null);
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            pdfLogger.log("PDFPageViewRecycleBitmap", bitmap.toString());
            bitmap.recycle();
            // Nulled together with currentPath, so the next load of the same url decodes again.
            bitmap = null;
            currentPath = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        pdfLogger.log("PDFPageViewOnAttachedToWindow", "");
        detached = false;
    }

    // 绘制前检查当前Bitmap是否已被回收，已回收则不绘制。
    private static class SafeImageView extends ImageView {
        private Bitmap currentBitmap;

        public SafeImageView(Context context) {
            super(context);
        }

        public SafeImageView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public SafeImageView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Draws unless the last bitmap given to setImageBitmap has been recycled; a null
            // bitmap still draws, e.g. the white blank-page background.
            if (currentBitmap == null || !currentBitmap.isRecycled()) {
                super.onDraw(canvas);
            }
        }

        @Override
        public void setImageBitmap(Bitmap bitmap) {
            // Remembers the bitmap so onDraw can check its recycled state; other setImage* calls
            // do not update it.
            super.setImageBitmap(bitmap);
            currentBitmap = bitmap;
        }
    }

    public void setLoadDialogDelegate(ILoadDialogDelegate loadDialogDelegate) {
        this.loadDialogDelegate = loadDialogDelegate;
    }

    public interface ILoadDialogDelegate {

        void showLoadDialog();

        void dismissLoadDialog();

    }

    public interface PageLoadCallback {

        void onPageLoaded(String url, int page, Rect pageRect, Bitmap bitmap);

    }

}
