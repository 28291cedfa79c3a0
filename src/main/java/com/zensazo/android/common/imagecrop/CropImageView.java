package com.zensazo.android.common.imagecrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted in the view with a crop window over it: the window moves by dragging its
 * inside and, when resizing is on, changes size by its corners and edges (keeping the aspect ratio
 * when it is fixed). {@link #getCroppedImage()} cuts the window's part out of the bitmap.
 */
public class CropImageView extends View {

    /** When the guidelines (rule of thirds) show inside the crop window. */
    public enum Guidelines {
        OFF,
        ON_TOUCH,
        ON
    }

    private static final int NONE = 0, LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8, MOVE = 16;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint backgroundPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix imageMatrix = new Matrix();
    /** The bitmap's bounds on screen. */
    private final RectF imageRect = new RectF();
    /** The crop window on screen. */
    private final RectF cropRect = new RectF();

    private Bitmap bitmap;
    private CropImageOptions options = new CropImageOptions();
    private float touchRadius;
    private int dragMode = NONE;
    private float lastX, lastY;
    private boolean windowSet;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchRadius = 24 * context.getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStyle(Paint.Style.STROKE);
        guidelinePaint.setStyle(Paint.Style.STROKE);
        guidelinePaint.setStrokeWidth(1f);
        guidelinePaint.setColor(0xAAFFFFFF);
        applyOptions();
    }

    public void setOptions(CropImageOptions options) {
        this.options = options;
        applyOptions();
        windowSet = false;
        layoutImage();
        invalidate();
    }

    private void applyOptions() {
        backgroundPaint.setColor(options.backgroundColor);
        borderPaint.setColor(options.borderLineColor);
        borderPaint.setStrokeWidth(options.borderLineThickness);
        cornerPaint.setColor(options.borderCornerColor);
        cornerPaint.setStrokeWidth(options.borderCornerThickness);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        windowSet = false;
        layoutImage();
        invalidate();
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        windowSet = false;
        layoutImage();
    }

    /** Fits the bitmap in the view (centred) and, once, places the first crop window. */
    private void layoutImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float dx = (getWidth() - bitmap.getWidth() * scale) / 2f;
        float dy = (getHeight() - bitmap.getHeight() * scale) / 2f;
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate(dx, dy);
        imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(imageRect);
        if (!windowSet) {
            float padX = imageRect.width() * options.initialCropWindowPaddingRatio;
            float padY = imageRect.height() * options.initialCropWindowPaddingRatio;
            cropRect.set(imageRect.left + padX, imageRect.top + padY, imageRect.right - padX, imageRect.bottom - padY);
            if (options.fixAspectRatio && options.aspectRatio > 0) {
                fitAspect(cropRect);
            }
            windowSet = true;
        }
    }

    /** Shrinks the rect around its centre to the fixed aspect ratio. */
    private void fitAspect(RectF rect) {
        float ratio = options.aspectRatio;
        float cx = rect.centerX(), cy = rect.centerY();
        float w = rect.width(), h = rect.height();
        if (w / h > ratio) {
            w = h * ratio;
        } else {
            h = w / ratio;
        }
        rect.set(cx - w / 2f, cy - h / 2f, cx + w / 2f, cy + h / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, imageMatrix, bitmapPaint);
        // shade outside the window
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, backgroundPaint);
        canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, backgroundPaint);
        canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, backgroundPaint);
        canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, backgroundPaint);
        if (options.guidelines == Guidelines.ON || (options.guidelines == Guidelines.ON_TOUCH && dragMode != NONE)) {
            float w3 = cropRect.width() / 3f, h3 = cropRect.height() / 3f;
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(cropRect.left + w3 * i, cropRect.top, cropRect.left + w3 * i, cropRect.bottom, guidelinePaint);
                canvas.drawLine(cropRect.left, cropRect.top + h3 * i, cropRect.right, cropRect.top + h3 * i, guidelinePaint);
            }
        }
        if (options.borderLineThickness > 0) {
            canvas.drawRect(cropRect, borderPaint);
        }
        if (options.borderCornerThickness > 0) {
            float off = options.borderLineThickness / 2f + options.borderCornerThickness / 2f + options.borderCornerOffset;
            float len = Math.min(touchRadius, Math.min(cropRect.width(), cropRect.height()) / 4f);
            float l = cropRect.left - off, t = cropRect.top - off, r = cropRect.right + off, b = cropRect.bottom + off;
            canvas.drawLine(l, t, l + len, t, cornerPaint);
            canvas.drawLine(l, t, l, t + len, cornerPaint);
            canvas.drawLine(r, t, r - len, t, cornerPaint);
            canvas.drawLine(r, t, r, t + len, cornerPaint);
            canvas.drawLine(l, b, l + len, b, cornerPaint);
            canvas.drawLine(l, b, l, b - len, cornerPaint);
            canvas.drawLine(r, b, r - len, b, cornerPaint);
            canvas.drawLine(r, b, r, b - len, cornerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = hitTest(x, y);
                lastX = x;
                lastY = y;
                invalidate();
                return dragMode != NONE;
            case MotionEvent.ACTION_MOVE:
                if (dragMode != NONE) {
                    drag(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = NONE;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int hitTest(float x, float y) {
        int mode = NONE;
        if (options.resizeEnabled) {
            boolean inY = y > cropRect.top - touchRadius && y < cropRect.bottom + touchRadius;
            boolean inX = x > cropRect.left - touchRadius && x < cropRect.right + touchRadius;
            if (inY && Math.abs(x - cropRect.left) < touchRadius) mode |= LEFT;
            else if (inY && Math.abs(x - cropRect.right) < touchRadius) mode |= RIGHT;
            if (inX && Math.abs(y - cropRect.top) < touchRadius) mode |= TOP;
            else if (inX && Math.abs(y - cropRect.bottom) < touchRadius) mode |= BOTTOM;
        }
        if (mode == NONE && cropRect.contains(x, y)) {
            mode = MOVE;
        }
        return mode;
    }

    private void drag(float dx, float dy) {
        if (dragMode == MOVE) {
            dx = Math.max(imageRect.left - cropRect.left, Math.min(dx, imageRect.right - cropRect.right));
            dy = Math.max(imageRect.top - cropRect.top, Math.min(dy, imageRect.bottom - cropRect.bottom));
            cropRect.offset(dx, dy);
            return;
        }
        RectF next = new RectF(cropRect);
        float min = touchRadius * 2;
        if ((dragMode & LEFT) != 0) next.left = Math.max(imageRect.left, Math.min(next.left + dx, next.right - min));
        if ((dragMode & RIGHT) != 0) next.right = Math.min(imageRect.right, Math.max(next.right + dx, next.left + min));
        if ((dragMode & TOP) != 0) next.top = Math.max(imageRect.top, Math.min(next.top + dy, next.bottom - min));
        if ((dragMode & BOTTOM) != 0) next.bottom = Math.min(imageRect.bottom, Math.max(next.bottom + dy, next.top + min));
        if (options.fixAspectRatio && options.aspectRatio > 0) {
            // keep the ratio, anchored at the side opposite the dragged one
            float ratio = options.aspectRatio;
            boolean horizontal = (dragMode & (LEFT | RIGHT)) != 0;
            float w = next.width(), h = next.height();
            if (horizontal) {
                h = w / ratio;
            } else {
                w = h * ratio;
            }
            if ((dragMode & TOP) != 0) next.top = next.bottom - h; else next.bottom = next.top + h;
            if ((dragMode & LEFT) != 0) next.left = next.right - w; else next.right = next.left + w;
            if (!imageRect.contains(next)) {
                return;
            }
        }
        cropRect.set(next);
    }

    /** The crop window in the bitmap's pixels. */
    public RectF getCropRect() {
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        RectF rect = new RectF(cropRect);
        inverse.mapRect(rect);
        if (bitmap != null) {
            rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        return rect;
    }

    /** The part of the bitmap under the crop window, or null when there is no bitmap. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        if (!windowSet) {
            return bitmap;
        }
        RectF rect = getCropRect();
        int left = Math.round(rect.left), top = Math.round(rect.top);
        int width = Math.max(1, Math.min(Math.round(rect.width()), bitmap.getWidth() - left));
        int height = Math.max(1, Math.min(Math.round(rect.height()), bitmap.getHeight() - top));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }
}
