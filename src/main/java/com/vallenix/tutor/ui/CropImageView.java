/*
 * Shows an image under a circular crop window that the user can pinch to zoom. The first draw that
 * sees positive bitmap dimensions fits the bitmap so it covers a centred square cropRect, then
 * derives the content size and the translation bounds. Until setImageBitmap supplies those
 * dimensions, this setup is redone on every draw. Each draw then darkens the view outside the
 * circle inscribed in cropRect and outlines that circle. ScaleListener changes zoom and
 * imageMatrix within minZoom..maxZoom, clamps translation when shrinking, and restores the prior
 * state if the image would no longer extend past the crop square on every side.
 */
package com.vallenix.tutor.ui;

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
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import com.vallenix.tutor.common.helper.DensityUtil;

public class CropImageView extends ImageView {
    private static final int blackColor = Color.parseColor("#000000");
    private static final int margin = DensityUtil.dpToPx(0f);
    public static final int strokeWidth = DensityUtil.dpToPxRounded(2f);
    private static final int whiteColor = Color.parseColor("#ffffff");
    /**
     * When true, onDraw skips the mask and the circle outline and leaves only the image.
     */
    public boolean cropping;
    /**
     * Square crop area in view pixels, built on the first draw. The mask hole is the circle
     * inscribed in it, and ScaleListener checks the zoomed image bounds against it.
     */
    public Rect cropRect;
    private Paint borderPaint;
    private Paint maskPaint;

    Context context;
    Matrix imageMatrix = new Matrix();  //缩放、移动矩阵
    float[] matrixValues;   //矩阵数值
    int TOUCHMODE = 0;  //0 none 1 drag 2 zoom
    PointF lastPoint = new PointF();  //移动中 上一个点
    PointF startPoint = new PointF(); //移动前 第一个点
    ScaleGestureDetector scaleDetector;
    float zoom = 1; //当前缩放系数
    float minZoom = 1; //最小缩放1倍
    float maxZoom = 3;//最大缩放3倍

    float scaledContentWidth;   // 缩放到可见区域的长宽
    float scaledContentHeight;

    float bitmapWidth;
    float bitmapHeight;
    float translateX;   //缩放至屏幕尺寸时的位移
    float translateY;

    float viewWidth;
    float viewHeight;

    float maxTranslateX;    //允许移动的最大X
    float maxTranslateY;

    /**
     * Stays true, so onDraw keeps re-fitting the image, until a draw sees both bitmap dimensions
     * above zero; nothing in this class sets it back to true.
     */
    private boolean initialized = true;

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

    private void init(Context context) {
        super.setClickable(true);
        this.context = context;

        cropping = false;

        // ScaleListener writes zoom, imageMatrix and TOUCHMODE of this view directly, so these
        // fields are shared with the gesture handling.
        scaleDetector = new ScaleGestureDetector(context,  new CropImageView.ScaleListener());
        imageMatrix.setTranslate(1, 1);
        matrixValues = new float[9];
        setImageMatrix(imageMatrix);
        // The MATRIX scale type makes ImageView draw the bitmap through the supplied matrix
        // instead of fitting it itself.
        setScaleType(ImageView.ScaleType.MATRIX);

        this.setOnTouchListener(new CropImageTouchListener(this));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = this.getHeight();
        int w = this.getWidth();
        if (initialized) {
            if ((Float.compare(bitmapWidth, 0f) > 0) && (Float.compare(bitmapHeight, 0f) > 0)) {
                initialized = false;
            }

            // The crop square's side is the smaller view dimension minus margin, and the square is
            // centred both ways. Example: a 1080x1920 view with zero margin gives side 1080,
            // sideMargin 0 and verticalMargin 420, so cropRect is (0,420,1080,1500).
            int side;
            if (w > h) {
                side = h - margin;
            } else {
                side = w - margin;
            }
            int sideMargin = (w - side) / 2;
            int verticalMargin = (h - side) / 2;

            borderPaint = new Paint();
            borderPaint.setColor(whiteColor);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(strokeWidth);
            cropRect = new Rect(sideMargin, verticalMargin, sideMargin + side, verticalMargin + side);
            maskPaint = new Paint();
            maskPaint.setAlpha(200);

            // Takes the larger of the two ratios so the bitmap covers the crop square in both
            // dimensions. Example: a 2000x1000 bitmap with a 1080 square gives max(0.54, 1.08) =
            // 1.08, which scales it to 2160x1080.
            float s = Math.max((cropRect.right - cropRect.left) / bitmapWidth, (cropRect.bottom - cropRect.top) / bitmapHeight);
            imageMatrix.setScale(s, s);
            setImageMatrix(imageMatrix);

            zoom = 1;

            // 居中显示
            translateY = h - s * bitmapHeight;
            translateX = w - s * bitmapWidth;
            // Halving the leftover space centres the scaled image. In the example, translateX =
            // (1080-2160)/2 = -540 and translateY = (1920-1080)/2 = 420; a negative value means
            // the image overhangs the view on that axis.
            translateY /= 2;
            translateX /= 2;
            imageMatrix.postTranslate(translateX, translateY);
            // Recovers the scaled image size from the centring offsets: 1080 - 2*(-540) = 2160
            // wide and 1920 - 2*420 = 1080 high in the example.
            scaledContentWidth = w - 2 * translateX;
            scaledContentHeight = h - 2 * translateY;

            // With zoom reset to 1 this reduces to -2 times the translation, giving 1080
            // horizontally and -840 vertically in the example. ScaleListener recomputes the same
            // formula for each new zoom and uses the result as the clamp range for the matrix
            // translation.
            maxTranslateX = w * zoom - w - 2 * translateX * zoom;
            maxTranslateY = h * zoom - h - 2 * translateY * zoom;
            setImageMatrix(imageMatrix);
        }
        if (!cropping) {
            Rect crop = cropRect;
            Paint mask = maskPaint;
            // A full-view offscreen bitmap is filled with maskPaint (alpha 200 over the default
            // Paint colour) and then has the crop circle cleared. Drawing it over the image
            // therefore dims everything except the circle.
            Bitmap output = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(output);

            canvas2.drawRect(0, 0, this.getWidth(), this.getHeight(), mask);

            Paint transparent = new Paint();
            transparent.setColor(getResources().getColor(android.R.color.transparent));
            transparent.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            // CLEAR mode zeroes the pixels under the circle whatever the paint colour, which makes
            // them fully transparent.
            canvas2.drawCircle(crop.centerX(), crop.centerY(), crop.width() / 2, transparent);

            canvas.drawBitmap(output, 0, 0, null);
            // A white border of width strokeWidth traces the same circle as the hole.
            canvas.drawCircle(cropRect.centerX(), cropRect.centerY(), cropRect.width()/2, borderPaint);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        // The size is recorded for the fit in onDraw; because getWidth is called on it, the bitmap
        // must not be null.
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
    }

    public void setMaxZoom(float mx) {
        maxZoom = mx;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec sizes are kept for ScaleListener, which uses them as the view size for its
        // centre point and bounds, while onDraw reads getWidth and getHeight instead.
        viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);
    }

    /**
     * Handles pinch gestures by updating zoom and imageMatrix in place on the outer view.
     */
    private final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public final boolean onScaleBegin(ScaleGestureDetector detector) {
            // Marks the shared touch mode as zoom (2) for the rest of the gesture.
            TOUCHMODE = 2;
            return true;
        }

        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            boolean valid = false;

            // Limits each event to at most a 5% change in either direction, before the zoom limits
            // are applied.
            float factor = (float)Math.min(Math.max(.95f, detector.getScaleFactor()), 1.05);
            float n_origin = zoom;
            Matrix originImageMatrix = new Matrix(imageMatrix);

            // When the product leaves the allowed range, zoom is pinned to the limit and factor is
            // recomputed so the matrix lands exactly on it. Example: zoom 2.9 with factor 1.05
            // gives 3.045, so zoom becomes 3 and factor becomes 3/2.9, about 1.034.
            zoom *= factor;
            if (zoom > maxZoom) {
                zoom = maxZoom;
                factor = maxZoom / n_origin;
            } else if (zoom < minZoom) {
                zoom = minZoom;
                factor = minZoom / n_origin;
            }

            // The old bounds are saved so that a rejected step can restore them together with zoom
            // and the matrix copy.
            float maxTX = maxTranslateX;
            float maxTY = maxTranslateY;
            maxTranslateX = viewWidth*zoom - viewWidth - 2*translateX*zoom;
            maxTranslateY = viewHeight*zoom - viewHeight - 2*translateY*zoom;

            // If the zoomed image is no larger than the view in either dimension, it scales about
            // the view centre. Only when shrinking is one axis then clamped: the vertical
            // translation is kept in [-maxTranslateY, 0] if the width is under the view width, and
            // otherwise the horizontal translation is kept in [-maxTranslateX, 0].
            if ((scaledContentWidth*zoom <= viewWidth) || (scaledContentHeight*zoom <= viewHeight)) {
                imageMatrix.postScale(factor, factor, viewWidth/2, viewHeight/2);
                if (factor < 1) {
                    // 缩放比较小的情况
                    imageMatrix.getValues(matrixValues);
                    float currentLeft = matrixValues[Matrix.MTRANS_X];
                    float currentTop = matrixValues[Matrix.MTRANS_Y];

                    if (factor < 1) {
                        if (Math.round(scaledContentWidth*zoom) < viewWidth) {
                            if (currentTop < -maxTranslateY) {
                                imageMatrix.postTranslate(0, -(currentTop + maxTranslateY));
                            }
                            else if (currentTop > 0) {
                                imageMatrix.postTranslate(0, -currentTop);
                            }
                        }
                        else if (currentLeft < -maxTranslateX) {
                            imageMatrix.postTranslate(-(currentLeft + maxTranslateX), 0);
                        }
                        else if (currentLeft > 0) {
                            imageMatrix.postTranslate(-currentLeft, 0);
                        }
                    }
                }
            }
            else {
                // Otherwise it scales about the gesture focus point. When shrinking, both
                // translations are pulled back into their ranges: a left or top offset above 0 is
                // shifted back to 0, and one below the negative bound is shifted up to that bound.
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                imageMatrix.getValues(matrixValues);

                float currentLeft = matrixValues[Matrix.MTRANS_X];
                float currentTop = matrixValues[Matrix.MTRANS_Y];

                if (factor < 1) {
                    if (currentLeft < -maxTranslateX) {
                        imageMatrix.postTranslate(-(currentLeft + maxTranslateX), 0);
                    }
                    else if (currentLeft > 0) {
                        imageMatrix.postTranslate(-currentLeft, 0);
                    }
                    if (currentTop < -maxTranslateY) {
                        imageMatrix.postTranslate(0, -(currentTop + maxTranslateY));
                    }
                    else if (currentTop > 0) {
                        imageMatrix.postTranslate(0, -currentTop);
                    }
                }
            }

            imageMatrix.getValues(matrixValues);
            float currentLeft = matrixValues[Matrix.MTRANS_X];
            float currentTop = matrixValues[Matrix.MTRANS_Y];
            // Width and height are the initial scaled size times the new zoom, rounded. The
            // comparison with cropRect uses strict inequalities, so an image edge that lies
            // exactly on a crop edge also triggers the rollback.
            float width = Math.round(scaledContentWidth*zoom);
            float height = Math.round(scaledContentHeight*zoom);
            // the scaled image must still cover the crop area, otherwise roll back
            if ((currentLeft < cropRect.left) && (currentLeft + width > cropRect.right)
                    && (currentTop < cropRect.top) && (currentTop + height > cropRect.bottom)) {
                valid = true;
            } else {
                zoom = n_origin;
                maxTranslateX = maxTX;
                maxTranslateY = maxTY;
                // The rollback swaps in the copy taken before scaling, which discards the
                // postScale and postTranslate calls above.
                imageMatrix = originImageMatrix;
                imageMatrix.getValues(matrixValues);
            }

            // True only when the step was kept.
            return valid;
        }
    }
}
