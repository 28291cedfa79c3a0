/*
 * Image view that fits its bitmap into the view, then pinch-zooms between scales 1 and 3 and pans
 * within bounds, all by editing one Matrix applied through ScaleType.MATRIX. onMeasure sets the
 * fitted scale and the centring offsets and derives the translation limits. The scale listener and
 * translateWithinBounds then change the matrix and re-read its translation into transX/transY.
 * That translation is kept between -minTransX and 0 horizontally, and likewise vertically.
 * translateWithinBounds also sets the edge flags, which, with the near-top and near-bottom checks,
 * the gallery pagers use to decide whether a swipe turns the page. onDraw renders added
 * attachments over the image and advances a decaying fling.
 */
package com.zensazo.android.common.imgactivity.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.zensazo.android.common.imgactivity.data.GalleryAttachment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TouchImageView extends ImageView implements
        GalleryAttachment.AttachmentHost {

    /**
     * Delivers a click on the thread whose Looper the handler was created with. Holding the view
     * weakly keeps a queued message from keeping the view alive.
     */
    private static final class ClickHandler extends Handler {
        private final WeakReference<TouchImageView> viewRef;

        ClickHandler(TouchImageView view) {
            this.viewRef = new WeakReference<TouchImageView>(view);
        }

        @Override
        public final void handleMessage(Message msg) {
            // performClick runs first. The listener is called here because setOnClickListener
            // stores it privately instead of registering it with View.
            viewRef.get().performClick();
            if (viewRef.get().clickListener != null) {
                viewRef.get().clickListener.onClick(viewRef.get());
            }
        }
    }

    /**
     * Runs on the Timer's background thread, so it only posts a message to clickHandler. It then
     * cancels clickTimer, which ends that timer after this one task.
     */
    final class ClickTimerTask extends TimerTask {
        ClickTimerTask() {}

        @Override
        public final void run() {
            clickHandler.sendEmptyMessage(0);
            clickTimer.cancel();
        }
    }

    private final class ScaleListener extends
            ScaleGestureDetector.SimpleOnScaleGestureListener {

        private ScaleListener() {}

        @Override
        public final boolean onScaleBegin(ScaleGestureDetector detector) {
            // A non-zero touchMode makes isIdle return false.
            TouchImageView.this.touchMode = 2;
            return true;
        }

        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            // Each event changes the scale by at most 5%, so a fast pinch zooms gradually.
            float scaleFactor =
                    (float) Math.min(Math.max(.95f, detector.getScaleFactor()),
                            1.05);

            float oldScale = TouchImageView.this.scale;
            TouchImageView.this.scale *= scaleFactor;
            // Clamps to [minScale, maxScale] and recomputes the factor so the matrix ends exactly
            // at the bound. For example, scale 2.9 with factor 1.05 gives 3.045, so scale becomes
            // 3 and the factor 3/2.9 ≈ 1.034.
            if (TouchImageView.this.scale > TouchImageView.this.maxScale) {
                TouchImageView.this.scale = TouchImageView.this.maxScale;
                scaleFactor = TouchImageView.this.maxScale / oldScale;
            } else if (TouchImageView.this.scale < TouchImageView.this.minScale) {
                TouchImageView.this.scale = TouchImageView.this.minScale;
                scaleFactor = TouchImageView.this.minScale / oldScale;
            }

            // update vars according to the scale
            float bitmapDisplayedWidth =
                    TouchImageView.this.displayWidth * TouchImageView.this.scale;
            float bitmapDisplayedHeight =
                    TouchImageView.this.displayHeight * TouchImageView.this.scale;
            // Since displayWidth = viewWidth - 2*offsetX, this equals displayWidth*scale -
            // viewWidth: how far the scaled image overflows the view. For example, displayWidth
            // 1000, view 1000 and scale 2 give 1000, so transX may range from -1000 to 0.
            TouchImageView.this.minTransX =
                    TouchImageView.this.viewWidth * TouchImageView.this.scale
                            - TouchImageView.this.viewWidth
                            - 2 * TouchImageView.this.offsetX
                            * TouchImageView.this.scale;
            TouchImageView.this.minTransY =
                    TouchImageView.this.viewHeight * TouchImageView.this.scale
                            - TouchImageView.this.viewHeight
                            - 2 * TouchImageView.this.offsetY
                            * TouchImageView.this.scale;

            // image no larger than the view on some axis: scale around the view center on that axis
            if (bitmapDisplayedWidth <= TouchImageView.this.viewWidth
                    || bitmapDisplayedHeight <= TouchImageView.this.viewHeight) {
                float focusX, focusY;
                focusX =
                        bitmapDisplayedWidth <= TouchImageView.this.viewWidth ? TouchImageView.this.viewWidth / 2.0f
                                : detector.getFocusX();
                focusY =
                        bitmapDisplayedHeight <= TouchImageView.this.viewHeight ? TouchImageView.this.viewHeight / 2.0f
                                : detector.getFocusY();
                TouchImageView.this.drawMatrix.postScale(scaleFactor,
                        scaleFactor, focusX, focusY);

                // make sure the image's edge will not go inside the view
                if (scaleFactor < 1) {
                    updateTransFromMatrix();
                    if (Math.round(TouchImageView.this.displayWidth
                            * TouchImageView.this.scale) < TouchImageView.this.viewWidth) {
                        // Pulls transY back into [-minTransY, 0].
                        if (TouchImageView.this.transY < -TouchImageView.this.minTransY) {
                            TouchImageView.this.drawMatrix.postTranslate(0,
                                    -(TouchImageView.this.transY + TouchImageView.this.minTransY));
                        } else if (TouchImageView.this.transY > 0) {
                            TouchImageView.this.drawMatrix.postTranslate(0,
                                    -TouchImageView.this.transY);
                        }
                    } else {
                        if (TouchImageView.this.transX < -TouchImageView.this.minTransX) {
                            TouchImageView.this.drawMatrix
                                    .postTranslate(
                                            -(TouchImageView.this.transX + TouchImageView.this.minTransX),
                                            0);
                        } else if (TouchImageView.this.transX > 0) {
                            TouchImageView.this.drawMatrix.postTranslate(
                                    -TouchImageView.this.transX, 0);
                        }
                    }
                }
            } else {
                // zoom around the focus
                TouchImageView.this.drawMatrix.postScale(scaleFactor,
                        scaleFactor, detector.getFocusX(), detector.getFocusY());
                // Re-read after the scale so the bounds checks below see the new translation.
                updateTransFromMatrix();

                // make sure the image's edge will not go inside the view
                if (scaleFactor < 1) {
                    if (TouchImageView.this.transX < -TouchImageView.this.minTransX) {
                        TouchImageView.this.drawMatrix
                                .postTranslate(
                                        -(TouchImageView.this.transX + TouchImageView.this.minTransX),
                                        0);
                    } else if (TouchImageView.this.transX > 0) {
                        TouchImageView.this.drawMatrix.postTranslate(
                                -TouchImageView.this.transX, 0);
                    }
                    if (TouchImageView.this.transY < -TouchImageView.this.minTransY) {
                        TouchImageView.this.drawMatrix.postTranslate(0,
                                -(TouchImageView.this.transY + TouchImageView.this.minTransY));
                    } else if (TouchImageView.this.transY > 0) {
                        TouchImageView.this.drawMatrix.postTranslate(0,
                                -TouchImageView.this.transY);
                    }
                }
            }
            return true;
        }

    }

    /**
     * Created lazily; attachments are rendered in the order they were added.
     */
    private List<GalleryAttachment.Attachment> attachmentDataList;

    /**
     * Stored by setOnClickListener and invoked from ClickHandler.
     */
    private View.OnClickListener clickListener;

    private int minFlingVelocity;

    Timer clickTimer;
    /**
     * Nine-value buffer filled from drawMatrix by updateTransFromMatrix and passed to attachments
     * when they render.
     */
    float[] matrixValues;
    /**
     * Margin on each side of the fitted image at scale 1, set in onMeasure.
     */
    float offsetX;
    float offsetY;
    /**
     * Overflow of the scaled image beyond the view. Translation is kept in [-minTransX, 0] and
     * [-minTransY, 0].
     */
    float minTransX;
    float minTransY;

    /**
     * Size of the fitted image at scale 1; multiplied by scale to get the displayed size.
     */
    float displayWidth;
    float displayHeight;
    float bitmapWidth;
    float bitmapHeight;
    float viewWidth;
    float viewHeight;
    Matrix drawMatrix;
    Matrix savedMatrix;
    /**
     * 0 when idle and 2 during a pinch (set in ScaleListener); isIdle requires 0.
     */
    int touchMode;
    PointF lastPoint;
    PointF midPoint;
    PointF startPoint;
    float transX;
    float transY;
    ScaleGestureDetector scaleDetector;
    /**
     * Zoom relative to the fitted size. It is reset to 1 on every measure pass and kept within
     * [minScale, maxScale] by onScale.
     */
    float scale;
    float minScale;
    float maxScale;
    float zoomFactor;
    VelocityTracker velocityTracker;
    /**
     * Read by onDraw, which moves velocity/100 pixels per frame and decays the velocity.
     */
    float flingVelocityX;
    float flingVelocityY;
    long flingStartTime;
    boolean flinging;
    int touchSlop;
    private ClickHandler clickHandler;
    int maxFlingVelocity;

    int activePointerId;

    boolean supportDoubleClick;

    /**
     * The edge flags are recomputed by translateWithinBounds with a 10-pixel tolerance.
     * GalleryViewPager reads the left and right flags.
     */
    public boolean atLeftEdge;

    public boolean atTopEdge;

    public boolean atRightEdge;

    public boolean atBottomEdge;

    /**
     * Distance between the first two pointers; the event must carry at least two pointers.
     */
    static float spacing(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Writes the midpoint of the first two pointers into the caller's point instead of allocating
     * one.
     */
    static void computeMidPoint(PointF point, MotionEvent event) {
        point.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
    }

    /**
     * Clears and reuses an existing tracker, or obtains one from the pool.
     */
    static void obtainVelocityTracker(TouchImageView view) {
        if (view.velocityTracker == null) {
            view.velocityTracker = VelocityTracker.obtain();
        } else {
            view.velocityTracker.clear();
        }
    }

    /**
     * Recycles the tracker and clears the field so the next obtain takes a fresh one.
     */
    static void releaseVelocityTracker(TouchImageView view) {
        if (view.velocityTracker != null) {
            view.velocityTracker.recycle();
            view.velocityTracker = null;
        }
    }

    // moves the image to the middle of its translation range
    static void centerImage(TouchImageView view) {
        // For example, minTransX 1000 and transX -200 translate by -300, to the midpoint -500.
        // Offsets within half a pixel are left alone.
        if (Math.abs(view.transX + view.minTransX / 2.0f) > 0.5f) {
            view.drawMatrix.postTranslate(-(view.transX + view.minTransX / 2.0f), 0f);
        }
        if (Math.abs(view.transY + view.minTransY / 2.0f) > 0.5f) {
            view.drawMatrix.postTranslate(0f, -(view.transY + view.minTransY / 2.0f));
        }
    }

    /**
     * Both constructors set the same defaults: scale 1 within [1, 3], no fling, no active pointer
     * and all edge flags false. Both finish in initView.
     */
    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawMatrix = new Matrix();
        savedMatrix = new Matrix();
        touchMode = 0;
        lastPoint = new PointF();
        midPoint = new PointF();
        startPoint = new PointF();
        scale = 1f;
        minScale = 1f;
        maxScale = 3f;
        zoomFactor = 1f;
        flingVelocityX = 0f;
        flingVelocityY = 0f;
        flingStartTime = 0;
        flinging = false;
        clickHandler = null;
        activePointerId = -1;
        supportDoubleClick = false;

        atLeftEdge = false;
        atTopEdge = false;
        atRightEdge = false;
        atBottomEdge = false;

        super.setClickable(true);
        this.initView();
    }

    public TouchImageView(Context context) {
        super(context);
        drawMatrix = new Matrix();
        savedMatrix = new Matrix();
        touchMode = 0;
        lastPoint = new PointF();
        midPoint = new PointF();
        startPoint = new PointF();
        scale = 1f;
        minScale = 1f;
        maxScale = 3f;
        zoomFactor = 1f;
        flingVelocityX = 0f;
        flingVelocityY = 0f;
        flingStartTime = 0;
        flinging = false;
        clickHandler = null;
        activePointerId = -1;
        supportDoubleClick = false;

        atLeftEdge = false;
        atTopEdge = false;
        atRightEdge = false;
        atBottomEdge = false;

        super.setClickable(true);
        this.initView();
    }

    private void initView() {
        ViewConfiguration configuration =
                ViewConfiguration.get(this.getContext());

        this.touchSlop = configuration.getScaledTouchSlop();
        this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        this.maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        this.clickHandler = new ClickHandler(this);
        // onMeasure overwrites this translation with setScale when the view is measured.
        this.drawMatrix.setTranslate(1f, 1f);
        this.matrixValues = new float[9];
        this.setImageMatrix(this.drawMatrix);
        // The image matrix only takes effect with ScaleType.MATRIX.
        this.setScaleType(ScaleType.MATRIX);
        this.scaleDetector =
                new ScaleGestureDetector(this.getContext(), new ScaleListener());
        this.setOnTouchListener(new ImageTouchListener(this));
    }

    public void setSupportDoubleClick(boolean supportDoubleClick) {
        this.supportDoubleClick = supportDoubleClick;
    }

    /**
     * An exact float comparison works here because onScale sets scale to exactly minScale when
     * zooming out past it.
     */
    public final boolean isIdle() {
        return this.touchMode == 0 && this.scale == this.minScale;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Refreshes matrixValues before rendering so attachments see the matrix drawn in this
        // frame.
        updateTransFromMatrix();
        for (GalleryAttachment.Attachment attachment : getAttachmentDataList()) {
            if (attachment != null) {
                attachment.render(this, canvas, matrixValues);
            }
        }

        // For example, a velocity of 2000 moves 20 px this frame, then 18, then 16.2, and so on.
        // Once both steps are under 0.1 px no further move is made. setImageMatrix invalidates the
        // view when the matrix changed, which leads to the next frame.
        if (this.flinging) {
            float dx = this.flingVelocityX / 100;
            float dy = this.flingVelocityY / 100;

            this.flingVelocityX *= .9f;
            this.flingVelocityY *= .9f;

            if (Math.abs(dx) < .1 && Math.abs(dy) < .1) return;
            this.translateWithinBounds(dx, dy);
            this.setImageMatrix(this.drawMatrix);
        }
    }

    /**
     * Clamps the requested move so transX stays in [-minTransX, 0] and transY in [-minTransY, 0].
     * Motion on an axis where the image is narrower or shorter than the view is dropped. The move
     * is then applied and the edge flags are recomputed.
     */
    final void translateWithinBounds(float transX, float transY) {
        float bitmapDisplayedWidth =
                Math.round(this.displayWidth * this.scale);
        float bitmapDisplayedHeight =
                Math.round(this.displayHeight * this.scale);

        this.updateTransFromMatrix();

        // no restriction in y direction if image can be entirely displayed in
        // the vertical direction
        if (bitmapDisplayedWidth < this.viewWidth) {
            if (this.transY + transY > 0) {
                transX = 0;
                transY = -this.transY;
            } else if (this.transY + transY < -this.minTransY) {
                transX = 0;
                transY = -(this.transY + this.minTransY);
            } else transX = 0;
        } else if (bitmapDisplayedHeight < this.viewHeight) {
            if (this.transX + transX > 0) {
                transY = 0;
                transX = -this.transX;
            } else if (this.transX + transX < -this.minTransX) {
                transY = 0;
                transX = -(this.transX + this.minTransX);
            } else transY = 0;
        } else {
            if (this.transX + transX > 0) {
                transX = -this.transX;
            } else if (this.transX + transX < -this.minTransX) {
                transX = -(this.transX + this.minTransX);
            }

            if (this.transY + transY > 0) {
                transY = -this.transY;
            } else if (this.transY + transY < -this.minTransY) {
                transY = -(this.transY + this.minTransY);
            }
        }

        this.drawMatrix.postTranslate(transX, transY);
        this.updateTransFromMatrix();
        bitmapDisplayedWidth = Math.round(this.displayWidth * this.scale);
        bitmapDisplayedHeight = Math.round(this.displayHeight * this.scale);
        this.atBottomEdge = false;
        this.atTopEdge = false;
        this.atRightEdge = false;
        this.atLeftEdge = false;

        // 10-pixel tolerance: any transX above -10 counts as the left edge.
        if (-this.transX < 10) {
            this.atLeftEdge = true;
        }
        // Right edge when the image's right side is within 10 px of the view's right side. For
        // example, transX -1000, width 2000 and view 1000 give 0. For an image no wider than the
        // view, it also holds while -transX plus its width stays within the view width.
        if (bitmapDisplayedWidth >= this.viewWidth
                && this.transX + bitmapDisplayedWidth - this.viewWidth < 10
                || (bitmapDisplayedWidth <= this.viewWidth && -this.transX
                        + bitmapDisplayedWidth <= this.viewWidth)) {
            this.atRightEdge = true;
        }
        if (-this.transY < 10) {
            this.atTopEdge = true;
        }
        if (Math.abs(-this.transY + this.viewHeight - bitmapDisplayedHeight) < 10) {
            this.atBottomEdge = true;
        }
    }

    /**
     * Same 10-pixel test as atTopEdge, computed from the current transY; used by
     * VerticalGalleryViewPager.
     */
    protected final boolean isNearTop() {
        return -this.transY < 10;
    }

    /**
     * Also true whenever transY is positive.
     */
    protected final boolean isNearBottom() {
        return this.transY > 0
                || Math.abs(-this.transY + this.viewHeight
                        - Math.round(this.displayHeight * this.scale)) < 10;
    }

    /**
     * Depends on viewWidth, offsets and scale, so it must run again after any of them change.
     */
    final void updateTransLimits() {
        this.minTransX =
                this.viewWidth * this.scale - this.viewWidth - 2 * this.offsetX
                        * this.scale;
        this.minTransY =
                this.viewHeight * this.scale - this.viewHeight - 2
                        * this.offsetY * this.scale;
    }

    /**
     * Indices 2 and 5 of an Android Matrix's nine values are the x and y translation.
     */
    final void updateTransFromMatrix() {
        this.drawMatrix.getValues(this.matrixValues);
        this.transX = this.matrixValues[2];
        this.transY = this.matrixValues[5];
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Records the bitmap size for onMeasure's fit; a null bitmap records 0 by 0.
        super.setImageBitmap(bm);
        if (bm == null) {
            this.bitmapWidth = 0f;
            this.bitmapHeight = 0f;
        } else {
            this.bitmapWidth = bm.getWidth();
            this.bitmapHeight = bm.getHeight();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Each measure pass refits the image: scale resets to 1 and any zoom or pan is discarded.
        this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        this.viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Fit factor. For example, a 1080x1920 view with a 2000x1000 bitmap gives k = min(0.54,
        // 1.92) = 0.54, a 1080x540 image.
        float k =
                Math.min(this.viewWidth / this.bitmapWidth, this.viewHeight
                        / this.bitmapHeight);

        this.drawMatrix.setScale(k, k);
        this.setImageMatrix(this.drawMatrix);

        this.scale = 1f;
        this.offsetY = this.viewHeight - k * this.bitmapHeight;
        this.offsetX = this.viewWidth - k * this.bitmapWidth;

        // Half the leftover space goes on each side to centre the image. In the example, offsetY =
        // (1920 - 540) / 2 = 690 and offsetX = 0.
        this.offsetY /= 2;
        this.offsetX /= 2;

        this.drawMatrix.postTranslate(this.offsetX, this.offsetY);

        this.displayWidth = this.viewWidth - 2 * this.offsetX;
        this.displayHeight = this.viewHeight - 2 * this.offsetY;

        // At scale 1 the example gives minTransX 0 and minTransY -1380.
        this.updateTransLimits();
        this.setImageMatrix(this.drawMatrix);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Not passed to View, so performClick alone does not call it; ClickHandler does.
        this.clickListener = l;
    }

    @Override
    public final void addAttachment(GalleryAttachment.Attachment data) {
        // Appends the attachment, keeping duplicates, and invalidates so it is drawn in the next
        // onDraw.
        getAttachmentDataList().add(data);
        this.invalidate();
    }

    private List<GalleryAttachment.Attachment> getAttachmentDataList() {
        if (this.attachmentDataList == null) {
            this.attachmentDataList =
                    new ArrayList<GalleryAttachment.Attachment>();
        }
        return this.attachmentDataList;
    }

}
