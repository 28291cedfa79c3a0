/*
 * Shows a bitmap under a fixed square crop area centred in the view. The area's side is the view's
 * shorter side, and the view draws a translucent mask with a circular hole and a circular border
 * over it. The first onDraw that knows the bitmap size scales the image to cover the square and
 * centres it. After that, the touch listener drags the image and ScaleListener pinch-zooms it,
 * both through the shared imageMatrix, and both refuse any change that would expose a crop edge.
 * getCroppedBitmap sets exporting, which hides the overlay and blocks touch until endExport is
 * called.
 */
package com.bramenia.tutor.infra.widget.image;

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

import com.bramenia.android.common.util.ScreenUtils;

/**
 * 裁剪图片自定义组件
 *
 */
public class CropImageView extends ImageView {
    private static final int BLACK = Color.parseColor("#000000");
    private static final int PADDING = ScreenUtils.dpToPx(0f);
    private static final int BORDER_WIDTH = ScreenUtils.pxToDp(2f);
    private static final int BORDER_COLOR = Color.parseColor("#ffffff");

    /**
     * True from getCroppedBitmap until endExport; while set, touches are refused and onDraw skips
     * the mask and border.
     */
    private boolean exporting = false;
    /**
     * Null until the first onDraw, so touches before then only trigger a redraw.
     */
    private Rect cropRect;
    /**
     * Equals the scaled image width minus the view width (see onDraw); onScale keeps the x
     * translation within [-maxDragX, 0] when shrinking.
     */
    float maxDragX ;
    float maxDragY;
    /**
     * Displayed image size at zoom 1, taken from the layout scale; multiplied by currentZoom for
     * every bounds check.
     */
    float imageWidth;
    float imageHeight;
    private Paint borderPaint;
    private Paint maskPaint;
    /**
     * The only transform applied to the image; a rejected pinch replaces it with a saved copy.
     */
    Matrix imageMatrix = new Matrix();
    float[] matrixValues;
    Context context;
    /**
     * Translation that centres the layout-scaled image in the view.
     */
    float offsetX;
    float offsetY;
    float viewWidth;
    float viewHeight;

    float bitmapWidth;
    float bitmapHeight;
    ScaleGestureDetector scaleDetector;
    /**
     * 0 idle, 1 dragging after ACTION_DOWN, 2 once a pinch begins; only mode 1 moves the image.
     */
    int touchMode = 0;
    PointF lastTouch = new PointF();
    PointF downTouch = new PointF();
    float minZoom = 1f;
    float maxZoom = 3f;
    /**
     * Zoom relative to the layout scale, kept within [minZoom, maxZoom] and reset to 1 whenever
     * layout runs.
     */
    float currentZoom = 1f;
    /**
     * Stays true until a draw runs with a known bitmap size.
     */
    private boolean needsLayout = true;


    public CropImageView(Context context) {
        super(context);
        init(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * MATRIX scale type makes imageMatrix control drawing; the initial translate is replaced by
     * the scale set in onDraw.
     */
    protected void init(Context context) {
        super.setClickable(true);
        this.context = context;
        exporting = false;
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());

        imageMatrix.setTranslate(1f, 1f);
        matrixValues = new float[9];
        setImageMatrix(imageMatrix);
        setScaleType(ScaleType.MATRIX);

        setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent rawEvent) {
                // Returning false during export lets the event pass on without moving the image.
                if (exporting) return false;

                // 如果cropRect为空，则说明尚未初始化cropRect，直接返回
                if (cropRect == null) {
                    invalidate();
                    return true;
                }

                // 处理图片的放大缩小操作, 先执行放大或缩小
                scaleDetector.onTouchEvent(rawEvent);

                // 读取当前的平移量
                imageMatrix.getValues(matrixValues);
                // Translation before this event's drag; a pinch in the same event may already have
                // changed it.
                float x = matrixValues[Matrix.MTRANS_X];
                float y = matrixValues[Matrix.MTRANS_Y];
                PointF rawPoint = new PointF(rawEvent.getX(), rawEvent.getY());
                switch (rawEvent.getAction()) {

                    // 记录按下的位置
                    case MotionEvent.ACTION_DOWN:
                        lastTouch.set(rawEvent.getX(), rawEvent.getY());
                        downTouch.set(lastTouch);
                        touchMode = 1;
                        break;

                    // 手指离开屏幕时发生
                    case MotionEvent.ACTION_UP:
                        touchMode = 0;
                        // 手指移动距离小于3时视为点击
                        int xDiff = (int) Math.abs(rawPoint.x - downTouch.x);
                        int yDiff = (int) Math.abs(rawPoint.y - downTouch.y);
                        if (xDiff < 3 && yDiff < 3) {
                            performClick();
                        }
                        break;

                    // pointer已经不再down状态，在用过多点触摸之后会调用
                    case MotionEvent.ACTION_POINTER_UP:
                        touchMode = 0;
                        break;

                    // 手指在屏幕上移动
                    case MotionEvent.ACTION_MOVE:
                        if (touchMode == 1) {
                            // If the move would pull an image edge inside the crop square on an
                            // axis, that axis's whole delta is dropped rather than clamped. For
                            // example, x=-10, cropRect.left=0, mdX=15 gives 5 > 0, so the image
                            // stays at -10.
                            float mdX = rawPoint.x - lastTouch.x;
                            float mdY = rawPoint.y - lastTouch.y;
                            float finalImageWidth = Math.round(imageWidth * currentZoom);
                            float finalImageHeight = Math.round(imageHeight * currentZoom);

                            if (x + mdX > cropRect.left) {
                                mdX = 0;
                            }
                            if (x + mdX + finalImageWidth < cropRect.right) {
                                mdX = 0;
                            }
                            if (y + mdY > cropRect.top) {
                                mdY = 0;
                            }
                            if (y + mdY + finalImageHeight < cropRect.bottom) {
                                mdY = 0;
                            }

                            imageMatrix.postTranslate(mdX, mdY);
                            // Updated only when a drag step is applied, so the next delta is
                            // measured from here.
                            lastTouch.set(rawPoint.x, rawPoint.y);
                        }
                        break;

                }
                // Reapplies the field, which may now be the copy restored by a rejected pinch, so
                // the view draws the current transform.
                setImageMatrix(imageMatrix);

                invalidate();
                return true;
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int finalHeight = getHeight();
        int finalWidth = getWidth();

        // Keep recomputing the layout until the bitmap size is known
        if (needsLayout) {
            // Until both bitmap sizes are positive, the crop area and matrix are rebuilt on every
            // draw; later draws reuse them.
            if (Float.compare(bitmapWidth, 0.f) > 0 && Float.compare(bitmapHeight, 0.f) > 0) {
                needsLayout = false;
            }

            // Define the rect to be cropped
            int size = finalWidth - PADDING;
            if (finalWidth > finalHeight) {
                size = finalHeight - PADDING;
            }
            int cropLeft = (finalWidth - size) / 2;
            int cropTop = (finalHeight - size) / 2;

            // Initialize border paint
            borderPaint = new Paint();
            borderPaint.setColor(BORDER_COLOR);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(BORDER_WIDTH);
            cropRect = new Rect(cropLeft, cropTop, cropLeft + size, cropTop + size);

            // Initialize the overlay outside the cropping rect
            maskPaint = new Paint();
            maskPaint.setAlpha(200);

            // Initialize the affine transformation matrix
            float scaleWidth = (float) (cropRect.right - cropRect.left) / bitmapWidth;
            float scaleHeight = (float) (cropRect.bottom - cropRect.top) / bitmapHeight;
            float scaleRatio = Math.max(scaleWidth, scaleHeight);
            imageMatrix.setScale(scaleRatio, scaleRatio);
            setImageMatrix(imageMatrix);
            currentZoom = 1f;

            // Center the image and compute the drag limits
            offsetY = finalHeight - scaleRatio * bitmapHeight;
            offsetX = finalWidth - scaleRatio * bitmapWidth;
            offsetX /= 2;
            offsetY /= 2;
            imageMatrix.postTranslate(offsetX, offsetY);
            imageWidth = finalWidth - 2 * offsetX;
            imageHeight = finalHeight - 2 * offsetY;
            // Simplifies to currentZoom*imageWidth - finalWidth, which is 1080 in the example.
            maxDragX = finalWidth * currentZoom - finalWidth - 2 * offsetX * currentZoom;
            maxDragY = finalHeight * currentZoom - finalHeight - 2 * offsetY * currentZoom;
            setImageMatrix(imageMatrix);
        }
        if (!exporting) {
            drawOverlay(canvas, maskPaint, cropRect);
            canvas.drawCircle(cropRect.centerX(), cropRect.centerY(), cropRect.width() / 2, borderPaint);
        }
    }

    /**
     * 设置当前imageView的bitmap
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if (bm != null) {
            bitmapWidth = bm.getWidth();
            bitmapHeight = bm.getHeight();
        }
    }

    /**
     * 设置此Imageview允许放大的最大系数
     */
    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);
    }

    /**
     * The mask is built on a separate full-view bitmap so that CLEAR punches a fully transparent
     * circle in the mask only, leaving the image beneath it intact. maskPaint's colour is the
     * Paint default, drawn at alpha 200.
     */
    private void drawOverlay(Canvas canvas, Paint paint, Rect cropBoundary) {
        //设置透明画布
        Bitmap canvasBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(canvasBitmap);
        //设置透明画布背景
        bitmapCanvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        //将圆形区域"镂空"
        Paint myPaint = new Paint();
        //透明的颜色值
        myPaint.setColor(getResources().getColor(android.R.color.transparent));
        //使用CLEAR模式清除圆形区域内的像素
        myPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        bitmapCanvas.drawCircle(cropBoundary.centerX(), cropBoundary.centerY(), cropBoundary.width()/2, myPaint);
        canvas.drawBitmap(canvasBitmap, 0, 0, null);
    }

    /**
     * Needs cropRect, so it only works after a draw. Drawing with exporting set leaves out the
     * overlay, and the cut is inset by BORDER_WIDTH on each side. exporting stays set until
     * endExport.
     */
    public Bitmap getCroppedBitmap() {
        Bitmap croppedImage = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(croppedImage);
        exporting = true;
        draw(canvas);
        return Bitmap.createBitmap(croppedImage, cropRect.left + BORDER_WIDTH, cropRect.top + BORDER_WIDTH,
                cropRect.width() - BORDER_WIDTH * 2, cropRect.height() - BORDER_WIDTH * 2);
    }

    public void endExport() {
        exporting = false;
    }

    /**
     * 监听图片的放大缩小操作的类
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Mode 2 stops drag steps until the next ACTION_DOWN.
            touchMode = 2;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float mScaleFactor = detector.getScaleFactor();
            // Each event's factor is limited to 0.95–1.05; a raw 1.2 becomes 1.05.
            mScaleFactor = Math.min(Math.max(0.95f, mScaleFactor), 1.05f);
            Matrix prevMatrix = new Matrix(imageMatrix);
            float prevZoom = currentZoom;
            currentZoom *= mScaleFactor;

            // The factor is recomputed so the matrix lands exactly on the bound. For example,
            // prevZoom 2.9 times 1.05 gives 3.045, so zoom becomes 3 and the factor 3/2.9 ≈ 1.034.
            if (currentZoom > maxZoom) {
                currentZoom = maxZoom;
                mScaleFactor = maxZoom / prevZoom;
            } else if (currentZoom < minZoom) {
                currentZoom = minZoom;
                mScaleFactor = minZoom / prevZoom;
            }

            float prevMaxDragX = maxDragX;
            float prevMaxDragY = maxDragY;
            maxDragX = viewWidth * currentZoom - viewWidth - 2 * offsetX * currentZoom;
            maxDragY = viewHeight * currentZoom - viewHeight - 2 * offsetY * currentZoom;

            // If the scaled image does not exceed the view on one axis, it scales about the view
            // centre. When shrinking, only the overflowing axis is pulled back into [-maxDrag, 0].
            if (imageWidth * currentZoom <= viewWidth || imageHeight * currentZoom <= viewHeight) {
                imageMatrix.postScale(mScaleFactor, mScaleFactor, viewWidth / 2, viewHeight / 2);
                if (mScaleFactor < 1) {
                    imageMatrix.getValues(matrixValues);
                    float x = matrixValues[Matrix.MTRANS_X];
                    float y = matrixValues[Matrix.MTRANS_Y];
                    if (mScaleFactor < 1) {
                        if (Math.round(imageWidth * currentZoom) < viewWidth) {
                            if (y < -maxDragY)
                                imageMatrix.postTranslate(0, -(y + maxDragY));
                            else if (y > 0)
                                imageMatrix.postTranslate(0, -y);
                        } else {
                            if (x < -maxDragX)
                                imageMatrix.postTranslate(-(x + maxDragX), 0);
                            else if (x > 0)
                                imageMatrix.postTranslate(-x, 0);
                        }
                    }
                }
            } else {
                // Otherwise it scales about the gesture focus, and when shrinking both axes are
                // pulled back into their drag range.
                imageMatrix.postScale(mScaleFactor, mScaleFactor, detector.getFocusX(), detector.getFocusY());
                imageMatrix.getValues(matrixValues);
                float x = matrixValues[Matrix.MTRANS_X];
                float y = matrixValues[Matrix.MTRANS_Y];
                if (mScaleFactor < 1) {
                    if (x < -maxDragX)
                        imageMatrix.postTranslate(-(x + maxDragX), 0);
                    else if (x > 0)
                        imageMatrix.postTranslate(-x, 0);
                    if (y < -maxDragY)
                        imageMatrix.postTranslate(0, -(y + maxDragY));
                    else if (y > 0)
                        imageMatrix.postTranslate(0, -y);
                }
            }

            imageMatrix.getValues(matrixValues);
            float x = matrixValues[Matrix.MTRANS_X];
            float y = matrixValues[Matrix.MTRANS_Y];
            float finalImageWidth = Math.round(imageWidth * currentZoom);
            float finalImageHeight = Math.round(imageHeight * currentZoom);
            // If any image edge touches or lies inside the crop square, zoom, drag limits and
            // matrix all revert to their values before this event and false is returned.
            if (x >= cropRect.left
                    || x + finalImageWidth <= cropRect.right
                    || y >= cropRect.top
                    || y + finalImageHeight <= cropRect.bottom) {
                currentZoom = prevZoom;
                maxDragX = prevMaxDragX;
                maxDragY = prevMaxDragY;
                imageMatrix = prevMatrix;
                imageMatrix.getValues(matrixValues);
                return false;
            }
            return true;
        }
    }


}
