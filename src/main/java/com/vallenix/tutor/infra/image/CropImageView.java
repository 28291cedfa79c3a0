/*
 * Image cropper with a circular crop window. On the first draw after a bitmap is set, it scales
 * the bitmap to cover a centred square whose side is the view's shorter side, then dims everything
 * outside the circle and outlines it. A touch listener pans the image through the transform matrix
 * and drops any step that would uncover the crop square; a short tap fires performClick. The
 * nested ScaleListener pinch-zooms between minScale and maxScale and rolls back any step that
 * leaves the square uncovered. setImageBitmap must be called before drawing so that bitmapWidth
 * and bitmapHeight are known.
 */
package com.vallenix.tutor.infra.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import com.bramenia.android.common.util.DensityUtil;

/**
 * 一个具备点击事件，拖动缩放功能的图片裁剪控件，圆形裁剪区域。
 */
public class CropImageView extends ImageView
{
    // 裁剪区域边框颜色，半透明蒙板颜色
    private static final int blackColor = Color.parseColor("#000000");
    private static final int cropInset = DensityUtil.dpToPx(0);
    public static final int strokeWidth = DensityUtil.dpToPxSize(2);
    private static final int borderColor = Color.parseColor("#ffffff");

    /**
     * Only its alpha of 200 is set, over the default black colour, which produces the dim layer.
     */
    private Paint maskPaint;

    private Paint borderPaint;
    // 是否禁止裁剪
    public boolean cropDisabled = false;

    // 图片的坐标信息，裁剪区域坐标
    float[] matrixValues;
    /**
     * offsetX and offsetY are the centring margins of the fitted bitmap, and cropWidth and
     * cropHeight are its fitted size at currentScale 1. translateLimitX and translateLimitY are
     * how far the scaled image overhangs the view.
     */
    float offsetX, offsetY, viewWidth, viewHeight, translateLimitX, translateLimitY, cropWidth, cropHeight;
    float bitmapWidth, bitmapHeight;

    ScaleGestureDetector scaleDetector;
    Context context;
    public Rect cropRect;
    Matrix transform = new Matrix();

    /**
     * 0 means idle, 1 means one-finger drag and 2 means pinch (set by ScaleListener); only mode 1
     * pans.
     */
    int touchMode = 0;
    PointF lastTouch = new PointF();
    PointF downPoint = new PointF();

    // 极限缩放
    float minScale = 1f;
    float maxScale = 3f;
    /**
     * Zoom relative to the fitted layout; each layout pass resets it to 1.
     */
    float currentScale = 1f;

    /**
     * Stays true until a layout pass runs with a known bitmap size, so draws before setImageBitmap
     * keep recomputing the layout.
     */
    private boolean needsLayout = true;

    public CropImageView(Context context)
    {
        super(context);
        initialize(context);
    }

    public CropImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialize(context);

    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initialize(context);
    }

    private void initialize(Context context)
    {
        super.setClickable(true);
        this.context = context;
        cropDisabled = false;

        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());

        // 初始化transform，通过Matrix进行矩阵变换，如底层Canvas变换。
        transform.setTranslate(1f, 1f);
        matrixValues = new float[9];
        setImageMatrix(transform);
        // MATRIX makes ImageView draw with the image matrix exactly, which every pan and zoom
        // below depends on.
        setScaleType(ImageView.ScaleType.MATRIX);

        setOnTouchListener(new OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // 是否禁止裁剪
                if (cropDisabled) {
                    return false;
                }

                // rect is not initialized yet
                if (cropRect == null) {
                    invalidate();
                    return true;
                }

                // The detector sees each event first, and its callbacks may change transform and
                // touchMode before the switch reads them. x and y are the image's top-left
                // translation after that.
                scaleDetector.onTouchEvent(event);
                transform.getValues(matrixValues);
                float x = matrixValues[Matrix.MTRANS_X];
                float y = matrixValues[Matrix.MTRANS_Y];
                PointF curr = new PointF(event.getX(), event.getY());

                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        touchMode = 0;
                        int xDiff = (int) Math.abs(curr.x - downPoint.x);
                        int yDiff = (int) Math.abs(curr.y - downPoint.y);

                        // Movement under 3 px on both axes between down and up counts as a tap.
                        if ((xDiff < 3) && (yDiff < 3)) {
                            performClick();
                        }
                        break;

                    case MotionEvent.ACTION_DOWN:
                        lastTouch.set(event.getX(), event.getY());
                        // 记录按下位置，用于判断点击
                        downPoint.set(lastTouch);
                        touchMode = 1;
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        // Ends dragging. During a pinch touchMode is 2, and only a fresh
                        // ACTION_DOWN sets it back to 1.
                        touchMode = 0;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (touchMode == 1) {
                            float deltaX = curr.x - lastTouch.x;
                            float deltaY = curr.y - lastTouch.y;
                            // 缩放后的cropWidth
                            float scaleWidth = Math.round(cropWidth * currentScale);
                            float addHeight = Math.round(cropHeight * currentScale);

                            // 拖动达到极限位置，不能继续移动
                            if (((x + deltaX) > cropRect.left)) {
                                deltaX = 0;
                            }
                            if (((x + deltaX + scaleWidth) < cropRect.right)) {
                                deltaX = 0;
                            }

                            if (((y + deltaY) > cropRect.top)) {
                                deltaY = 0;
                            }
                            if (((y + deltaY + addHeight) < cropRect.bottom)) {
                                deltaY = 0;
                            }

                            transform.postTranslate(deltaX, deltaY);
                            lastTouch.set(curr.x, curr.y);
                        }
                        break;
                    default:
                        break;
                }

                // Applied on every event, even when nothing changed, so the view always redraws
                // with the latest matrix.
                setImageMatrix(transform);
                invalidate();
                return true;
            }
        });

    }

    // 绘制裁剪的圆形背景
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        int viewHeight = getHeight();
        int viewWidth = getWidth();

        // Once the bitmap size is known, cropRect and the fit stay fixed even if the view is
        // resized later.
        if (needsLayout) {
            if ((Float.compare(bitmapWidth, 0) > 0) && (Float.compare(bitmapHeight, 0) > 0)) {
                needsLayout = false;
            }

            // 裁剪区域大小
            int shorterDimension = viewWidth - cropInset;
            if (viewWidth > viewHeight) {
                // For a 1080x720 view the height branch is taken, giving a side of 720 -
                // cropInset; halving the leftover on each axis centres the square.
                shorterDimension = viewHeight - cropInset;
            }

            int left = (viewWidth - shorterDimension) / 2;
            int top = (viewHeight - shorterDimension) / 2;

            borderPaint = new Paint();
            borderPaint.setColor(borderColor);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(strokeWidth);

            cropRect = new Rect(left, top, left + shorterDimension, top + shorterDimension);
            maskPaint = new Paint();
            maskPaint.setAlpha(200);

            // Taking the larger ratio makes the bitmap cover the square: a 2000x1000 bitmap in a
            // 720 square gives max(0.36, 0.72) = 0.72, which scales it to 1440x720.
            float scale = Math.max(
                    (cropRect.right - cropRect.left) / bitmapWidth,
                    (cropRect.bottom - cropRect.top) / bitmapHeight);
            transform.setScale(scale, scale);
            setImageMatrix(transform);
            currentScale = 1f;

            // 当bitmap与控件大小不一致的时候，根据缩放比例算出实际横向偏移offsetX和纵向偏移offsetY，
            // 通过中心居中实现，所以除以2。
            offsetY = viewHeight - (bitmapHeight * scale);
            offsetX = viewWidth - (scale * bitmapWidth);

            offsetY /= 2f;
            offsetX /= 2f;

            // In the example, a 1080x720 view gives offsetX = (1080 - 1440)/2 = -180 and offsetY =
            // 0, so cropWidth becomes 1440.
            transform.postTranslate(offsetX, offsetY);
            cropWidth = viewWidth - (offsetX * 2);
            cropHeight = viewHeight - (offsetY * 2);

            // At currentScale 1 this equals cropWidth - viewWidth, which is 360 in the example.
            translateLimitX = ((currentScale * viewWidth) - viewWidth - (offsetX * 2 * currentScale));
            translateLimitY = ((currentScale * viewHeight) - viewHeight - (offsetY * 2 * currentScale));

            setImageMatrix(transform);
        }

        // Builds an offscreen dim layer on every draw, clears a circle the size of cropRect out of
        // it with CLEAR, and composites the layer over the image.
        if (cropDisabled == false) {
            Paint m = maskPaint;
            Rect c = cropRect;
            Bitmap overlayBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas newCanvas = new Canvas(overlayBitmap);
            newCanvas.drawRect(0, 0, getWidth(), getHeight(), m);

            Paint transparentPaint = new Paint();
            transparentPaint.setColor(getResources().getColor(android.R.color.transparent));
            transparentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            newCanvas.drawCircle(c.centerX(), c.centerY(), c.width() / 2, transparentPaint);
            canvas.drawBitmap(overlayBitmap, 0, 0, null);

            // 绘制边框
            canvas.drawCircle(cropRect.centerX(), cropRect.centerY(), cropRect.width() / 2, borderPaint);

        }
    }

    // 重载setImageBitmap，获取bitmap的宽度和高度
    @Override
    public void setImageBitmap(Bitmap bitmap)
    {
        super.setImageBitmap(bitmap);
        // A null bitmap throws here. needsLayout is not set again, so once a layout pass has run,
        // the fit computed for the earlier bitmap stays in place.
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
    }

    // 设置最大缩放比例
    public void setMaxZoom(float max)
    {
        // Bounds only later onScale steps; the current zoom is not clamped.
        maxScale = max;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stores the spec sizes rather than the measured size. onScale uses these for its zoom
        // centre and limits, while onDraw uses getWidth and getHeight.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    // 缩放手势处理
    private final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
    {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector)
        {
            // Stops one-finger panning for the rest of the gesture.
            touchMode = 2;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector)
        {
            // Each callback changes the zoom by at most 5%; for example, a raw factor of 1.2
            // becomes 1.05.
            float mScaleFactor = Math.min(Math.max(0.95f, detector.getScaleFactor()), 1.05f);
            Matrix prevMatrix = new Matrix(transform);

            float prevScale = currentScale;
            currentScale *= mScaleFactor;

            // The factor is recomputed so the matrix lands exactly on the bound: from 2.9 with a
            // max of 3, the factor becomes 3/2.9.
            if (currentScale > maxScale) {
                currentScale = maxScale;
                mScaleFactor = maxScale / prevScale;
            } else if (currentScale < minScale) {
                currentScale = minScale;
                mScaleFactor = minScale / prevScale;
            }

            float prevTransLimitX = translateLimitX;
            float prevTransLimitY = translateLimitY;

            translateLimitX = ((currentScale * viewWidth) - viewWidth
                    - (offsetX * 2 * currentScale));
            translateLimitY = ((currentScale * viewHeight) - viewHeight
                    - (offsetY * 2 * currentScale));

            // 缩放后图片不超出控件时，以控件中心为缩放中心
            if ((cropWidth * currentScale) <= viewWidth ||
                    (cropHeight * currentScale) <= viewHeight) {
                // While either scaled side still fits in the view, zoom about the view centre. On
                // zoom-out the image is then pulled back on one axis: vertically when the scaled
                // width is below the view width, otherwise horizontally.
                transform.postScale(mScaleFactor, mScaleFactor, viewWidth / 2, viewHeight / 2);

                if (mScaleFactor < 1) {
                    // 缩小可能出现padding，将缩小后obj调整到view之内
                    transform.getValues(matrixValues);
                    float x = matrixValues[Matrix.MTRANS_X];
                    float y = matrixValues[Matrix.MTRANS_Y];

                    if (mScaleFactor < 1) {
                        if (Math.round(cropWidth * currentScale) < viewWidth) {
                            if (y < -translateLimitY) {
                                transform.postTranslate(0, -(y + translateLimitY));
                            } else if (y > 0) {
                                transform.postTranslate(0, -y);
                            }
                        } else {
                            if (x < -translateLimitX) {
                                transform.postTranslate(-(x + translateLimitX), 0);
                            } else if (x > 0) {
                                transform.postTranslate(-x, 0);
                            }
                        }
                    }
                }
            } else {
                // Otherwise zoom about the pinch focus. On zoom-out, x is clamped to
                // [-translateLimitX, 0] and y likewise, so no gap opens at the view edges.
                transform.postScale(mScaleFactor, mScaleFactor, detector.getFocusX(), detector.getFocusY());

                transform.getValues(matrixValues);
                float x = matrixValues[Matrix.MTRANS_X];
                float y = matrixValues[Matrix.MTRANS_Y];

                if (mScaleFactor < 1) {
                    if (x < -translateLimitX) {
                        transform.postTranslate(-(x + translateLimitX), 0);
                    } else if (x > 0) {
                        transform.postTranslate(-x, 0);
                    }
                    if (y < -translateLimitY) {
                        transform.postTranslate(0, -(y + translateLimitY));
                    } else if (y > 0) {
                        transform.postTranslate(0, -y);
                    }
                }
            }

            // 图片偏移极限检测
            transform.getValues(matrixValues);
            float x = matrixValues[Matrix.MTRANS_X];
            float y = matrixValues[Matrix.MTRANS_Y];
            float scaleWidth = Math.round(cropWidth * currentScale);
            float scaleHeight = Math.round(cropHeight * currentScale);

            // The step is accepted only if the scaled image strictly overhangs every side of
            // cropRect. Otherwise the scale, limits and matrix revert, and returning false makes
            // the detector keep accumulating movement into its next factor.
            if ((x < cropRect.left)
                    && ((x + scaleWidth) > cropRect.right)
                    && (y < cropRect.top)
                    && ((y + scaleHeight) > cropRect.bottom)) {
            } else {
                currentScale = prevScale;
                translateLimitX = prevTransLimitX;
                translateLimitY = prevTransLimitY;
                // The restored matrix is a copy. It is not applied here; the touch listener calls
                // setImageMatrix after the detector returns.
                transform = prevMatrix;
                transform.getValues(matrixValues);
                return false;
            }

            return true;
        }
    }
}
