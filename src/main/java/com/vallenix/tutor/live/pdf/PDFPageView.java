/*
 * Shows one PDF page as a bitmap, or a white blank page, inside the view, with the page area kept
 * at a 16:9 ratio. loadPdfPage builds a "path:page" tag. If the tag matches the page already
 * shown, it answers the listener at once; otherwise it hands a PdfLoadTask with a PageLoadCallback
 * to the PdfPageLoader. Loading feedback goes through a LoadDialogDelegate when one is set, and
 * through an inflated loading view otherwise. Detaching from the window recycles the bitmap and
 * clears the tag, so a later load renders again. Static setters and accessors expose the bitmap,
 * tag, page rect and loading state outside the instance.
 */
package com.vallenix.tutor.live.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.ApplyLayoutParamsRunnable;
import unnamed.DisplayHelper;
import unnamed.Layouts;
import unnamed.LoadDialogDelegate;
import unnamed.Logger;
import unnamed.LoggerFactory;
import unnamed.PageLoadCallback;
import unnamed.PdfLoadTask;
import unnamed.PdfPageListener;
import unnamed.PdfPageLoader;
import unnamed.ScaleHelper;
import unnamed.ShowLoadingRunnable;

public class PDFPageView extends FrameLayout {
    /**
     * 1.777… is 16/9, the width over height of the page area; being static and mutable, a change
     * affects every instance.
     */
    public static double aspectRatio = 1.7777777777777777d;
    private View blankView;
    private Bitmap bitmap;
    private PDFPageView$SafeImageView imageView;
    private boolean detached;
    private View loadingView;
    private LoadDialogDelegate loadDialog;
    private Logger logger;
    private Rect pageRect;
    private String pageTag;
    private PdfPageLoader renderer;
    private boolean showingBlank;

    /**
     * Stores the bitmap and returns it, so assignment and use fit in one expression.
     */
    public static Bitmap setBitmap(PDFPageView view, Bitmap bitmap) {
        view.bitmap = bitmap;
        return bitmap;
    }

    public static String setPageTag(PDFPageView view, String pageTag) {
        view.pageTag = pageTag;
        return pageTag;
    }

    public static void showLoadingView(PDFPageView view) {
        if (view.loadDialog != null) {
            // With a dialog delegate set, a loading view left from an earlier request is removed
            // so only the dialog shows.
            if (view.loadingView != null) {
                view.removeView(view.loadingView);
                view.loadingView = null;
            }
            view.loadDialog.show();
        } else {
            if (view.loadingView == null) {
                view.loadingView = LayoutInflater.from(view.getContext()).inflate(Layouts.live_view_load_pdf, view, false);
            }
            // addView throws for a view that already has a parent, so a repeat request while the
            // view is still shown adds nothing.
            if (view.loadingView.getParent() == null) {
                view.addView(view.loadingView);
                view.loadingView.bringToFront();
                LayoutParams layoutParams = (LayoutParams) view.loadingView.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new LayoutParams(-2, -2);
                }
                // -2 is wrap-content and gravity 17 is centre, so the indicator sits in the middle
                // at its own size.
                layoutParams.width = -2;
                layoutParams.height = -2;
                layoutParams.gravity = 17;
                view.loadingView.setLayoutParams(layoutParams);
                // The view is added invisible and a ShowLoadingRunnable for it is posted 300 ms
                // later; dismissLoading can remove it before then.
                view.loadingView.setVisibility(4);
                view.postDelayed(new ShowLoadingRunnable(view), 300);
            }
        }
    }

    public static boolean isShowingBlank(PDFPageView view) {
        return view.showingBlank;
    }

    public static void requestDismissLoading(PDFPageView view) {
        view.dismissLoading();
    }

    public static Logger loggerOf(PDFPageView view) {
        return view.logger;
    }

    public static View blankViewOf(PDFPageView view) {
        return view.blankView;
    }

    public static PDFPageView$SafeImageView imageViewOf(PDFPageView view) {
        return view.imageView;
    }

    public static Bitmap bitmapOf(PDFPageView view) {
        return view.bitmap;
    }

    public static Rect pageRectOf(PDFPageView view) {
        return view.pageRect;
    }

    public static boolean isDetached(PDFPageView view) {
        return view.detached;
    }

    public static void requestReleaseBitmap(PDFPageView view) {
        view.releaseBitmap();
    }

    public static View loadingViewOf(PDFPageView view) {
        return view.loadingView;
    }

    /**
     * Any screen wider than 1280, or one reporting a width of 0 or less, falls back to 1280 by
     * 720. For example, 1920x1080 gives 1280x720, while 1024x600 is kept.
     */
    public static Point getMaxSize() {
        int width = DisplayHelper.getScreenWidth();
        int height = DisplayHelper.getScreenHeight();
        if (width > 1280 || width <= 0) {
            width = 1280;
            height = 720;
        }
        return new Point(width, height);
    }

    public PDFPageView(Context context) {
        super(context);
        this.pageRect = new Rect();
        this.logger = LoggerFactory.getLogger("pdfInfo");
        this.showingBlank = false;
        init();
    }

    public PDFPageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.pageRect = new Rect();
        this.logger = LoggerFactory.getLogger("pdfInfo");
        this.showingBlank = false;
        init();
    }

    public PDFPageView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.pageRect = new Rect();
        this.logger = LoggerFactory.getLogger("pdfInfo");
        this.showingBlank = false;
        init();
    }

    /**
     * Called from each constructor after the logger is set, because it logs. The image view is the
     * first child, so later children such as the blank or loading view draw over it.
     */
    private void init() {
        this.renderer = new PdfPageLoader(getContext());
        this.imageView = new PDFPageView$SafeImageView(getContext());
        addView(this.imageView);
        this.logger.log("PDFPageViewInit", "init");
    }

    public final void loadBlank(PdfPageListener listener) {
        this.logger.log("loadBlank", "");
        this.showingBlank = true;
        dismissLoading();
        if (listener != null) {
            listener.onLoadStart();
        }
        if (this.blankView == null) {
            this.blankView = new View(getContext());
            // -1 as an ARGB int is opaque white.
            this.blankView.setBackgroundColor(-1);
            addView(this.blankView);
        }
        // The rect is computed only while it is still empty, so a rect from an earlier load is
        // kept. For a 1920x1000 view the excess width is 142, giving 71..1849 by 0..1000. For
        // 1000x1000 the excess is negative, so the excess height (int)437.5 = 437 gives 0..1000 by
        // 218..782.
        if (this.pageRect.right == 0 || this.pageRect.bottom == 0) {
            int width = (int) (((double) getWidth()) - (aspectRatio * ((double) getHeight())));
            if (width >= 0) {
                this.pageRect.set(width / 2, 0, getWidth() - (width / 2), getHeight());
            } else {
                int height = (int) (((double) getHeight()) - (((double) getWidth()) / aspectRatio));
                this.pageRect.set(0, height / 2, getWidth(), getHeight() - (height / 2));
            }
        }
        dismissLoading();
        LayoutParams layoutParams = (LayoutParams) this.blankView.getLayoutParams();
        // Fits a 16:9 box inside the view: a wider view gets full height, otherwise full width;
        // for example, 1000x1000 gives 1000x562. The params come from addView's FrameLayout
        // defaults and are overwritten here.
        if (((double) getWidth()) > aspectRatio * ((double) getHeight())) {
            layoutParams.width = (int) (aspectRatio * ((double) getHeight()));
            layoutParams.height = getHeight();
        } else {
            layoutParams.height = (int) (((double) getWidth()) / aspectRatio);
            layoutParams.width = getWidth();
        }
        layoutParams.gravity = 17;
        this.blankView.setVisibility(0);
        this.blankView.setLayoutParams(layoutParams);
        this.blankView.bringToFront();
        // 0 above is VISIBLE and 8 is GONE, so the blank box replaces the page image.
        this.imageView.setVisibility(8);
        if (listener != null) {
            // A null path and bitmap with page 0 tell the listener a blank page is shown.
            listener.onPageLoaded(null, 0, this.pageRect, null);
        }
        // Clearing the tag makes the next loadPdfPage render, even for the page that was shown
        // before the blank.
        this.pageTag = null;
    }

    public final void loadPdfPage(String path, int page, PdfPageListener listener) {
        this.showingBlank = false;
        // With a path "doc.pdf" and page 3 the tag is "doc.pdf:3"; a match reuses the current
        // bitmap and rect without rendering.
        String format = String.format("%s:%d", new Object[]{path, Integer.valueOf(page)});
        this.logger.log("loadPDFPage", "pageTag", this.pageTag, "tag", format);
        if (TextUtils.equals(this.pageTag, format)) {
            dismissLoading();
            if (listener != null) {
                listener.onPageLoaded(path, page, this.pageRect, this.bitmap);
            }
        } else {
            PageLoadCallback callback = new PageLoadCallback(this, listener, format);
            Point maxSize = getMaxSize();
            PdfPageLoader loader = this.renderer;
            // Overwriting pendingTask drops any request still waiting, so only the latest one
            // waits behind a running task.
            loader.pendingTask = new PdfLoadTask(loader, callback, path, page, maxSize);
            // The newest request starts at once only when nothing is running; otherwise it waits as pending.
            if (loader.runningTask == null) {
                loader.runningTask = loader.pendingTask;
                loader.pendingTask = null;
                loader.start(loader.worker, loader.runningTask);
            }
        }
    }

    public Rect getPageRect() {
        return this.pageRect;
    }

    /**
     * Does nothing when neither a dialog nor a loading view is present, so it can be called
     * repeatedly.
     */
    private void dismissLoading() {
        if (this.loadDialog != null) {
            this.loadDialog.dismiss();
        }
        if (this.loadingView != null) {
            removeView(this.loadingView);
            this.loadingView = null;
        }
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.logger.log("PDFPageViewOnDetachedToWindow", "");
        // Readable through isDetached; onAttachedToWindow clears it.
        this.detached = true;
        releaseBitmap();
        // With the tag cleared, loading the same page after reattaching renders again instead of
        // reusing the released bitmap.
        this.pageTag = null;
    }

    /**
     * The image view is cleared first, so it no longer refers to the bitmap about to be recycled.
     * The bitmap field is nulled only when it is recycled here.
     */
    private void releaseBitmap() {
        if (this.imageView != null) {
            this.imageView.setImageBitmap(null);
        }
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.logger.log("PDFPageViewRecycleBitmap", this.bitmap.toString());
            this.bitmap.recycle();
            this.bitmap = null;
        }
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.logger.log("PDFPageViewOnAttachedToWindow", "");
        this.detached = false;
    }

    /**
     * Once set, showLoadingView uses this delegate instead of the inline loading view.
     */
    public void setLoadDialogDelegate(LoadDialogDelegate delegate) {
        this.loadDialog = delegate;
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.logger.log("PDFPageViewOnSizeChanged", "");
        // Only while the blank page is visible, its box is rescaled to the new size by
        // ScaleHelper. The new params are applied in a runnable posted to the blank view, so they
        // take effect after this callback returns.
        if (this.blankView != null && this.blankView.getVisibility() == 0) {
            LayoutParams layoutParams = (LayoutParams) this.blankView.getLayoutParams();
            Point fitted = ScaleHelper.scaleToFit(new Point(layoutParams.width, layoutParams.height), new Point(w, h));
            layoutParams.width = fitted.x;
            layoutParams.height = fitted.y;
            this.blankView.post(new ApplyLayoutParamsRunnable(this, layoutParams));
        }
    }
}
