/*
 * Shows a bitmap through a matrix that fits it centred in the view, then lets one finger pan it
 * and a pinch zoom it between 1x and 3x of that fit. Each measure pass rebuilds the fit and resets
 * zoom, discarding earlier pan and zoom. onTouchEvent sends single-finger events to the
 * GestureDetector first and, when it does not consume them, to the ScaleGestureDetector and the
 * manual pan code. Pan and zoom clamp the matrix translation to [-maxTranslate, 0] on each axis
 * whose zoomed image overflows the view. A release within 3 px of the press counts as a click.
 */
package com.vallenix.tutor.legacy.common.imgactivity.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.zensazo.android.common.app.util.LogUtil;

public class TouchImageView extends ImageView {
    // 最近一次按下时是否有多个触点
    boolean multiTouch;
    /**
     * 0 means idle.
     */
    private int touchMode = 0;
    private static final int PAN_MODE = 1;
    private static final int ZOOM_MODE = 2;
    ScaleGestureDetector scaleDetector;
    GestureDetector gestureDetector;

    /**
     * Zoom values are relative to the fitted scale, so 1 means fitted.
     */
    private float minZoom = 1.0f;
    private float maxZoom = 3.0f;
    private float currentZoom = 1.0f;
    /**
     * How far the zoomed image overflows the view, that is, scaledWidth × currentZoom − viewWidth;
     * it is recomputed on measure and on each scale step.
     */
    private float maxTranslateX;
    private float maxTranslateY;
    private float viewWidth;
    private float viewHeight;
    /**
     * Fitted image size at zoom 1, before any pinch.
     */
    private float scaledWidth;
    private float scaledHeight;
    /**
     * Margin that centres the fitted image in the view.
     */
    private float offsetX;
    private float offsetY;
    private float bitmapWidth;
    private float bitmapHeight;
    private Matrix imageMatrix = new Matrix();
    private PointF lastTouch = new PointF();
    private PointF downPoint = new PointF();
    private float[] matrixValues;

    public TouchImageView(Context context) {
        super(context);
        initialize(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    private void initialize(Context context) {
        super.setClickable(true);
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        this.gestureDetector = new GestureDetector(context, new GestureListener());
        // Replaced on the first measure, since setScale overwrites the whole matrix.
        imageMatrix.setTranslate(1f, 1f);
        matrixValues = new float[9];
        this.setImageMatrix(imageMatrix);
        this.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The mask drops the pointer-index bits so that a second finger's down and up compare as
        // ACTION_POINTER_DOWN and ACTION_POINTER_UP.
        int action = event.getAction() & MotionEvent.ACTION_MASK;

        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            // Recomputed on each down, so pan logic resumes after a fresh single-finger press.
            multiTouch = event.getPointerCount() > 1;
        }

        if (multiTouch || !gestureDetector.onTouchEvent(event)) {
            scaleDetector.onTouchEvent(event);
            imageMatrix.getValues(matrixValues);
            float x = matrixValues[Matrix.MTRANS_X];
            float y = matrixValues[Matrix.MTRANS_Y];
            PointF curr = new PointF(event.getX(), event.getY());

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    lastTouch.set(event.getX(), event.getY());
                    downPoint.set(lastTouch);
                    touchMode = PAN_MODE;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchMode == PAN_MODE) {
                        float deltaX = curr.x - lastTouch.x;
                        float deltaY = curr.y - lastTouch.y;

                        // The rounded zoomed size picks the axes to clamp: if the image is
                        // narrower than the view, horizontal pan is dropped. Example: y = −50,
                        // maxTranslateY = 200 and deltaY = +80 give y + deltaY = 30 > 0, so deltaY
                        // becomes 50 and the image stops at y = 0.
                        float scaleWidth = Math.round(scaledWidth * currentZoom);
                        float scaleHeight = Math.round(scaledHeight * currentZoom);
                        if (scaleWidth < viewWidth) {
                            deltaX = 0;
                            if (y + deltaY > 0) {
                                deltaY = -y;
                            } else if (y + deltaY < -maxTranslateY) {
                                deltaY = -(y + maxTranslateY);
                            }
                        } else if (scaleHeight < viewHeight) {
                            deltaY = 0;
                            if (x + deltaX > 0) {
                                deltaX = -x;
                            } else if (x + deltaX < -maxTranslateX) {
                                deltaX = -(x + maxTranslateX);
                            }
                        } else {
                            if (x + deltaX > 0) {
                                deltaX = -x;
                            } else if (x + deltaX < -maxTranslateX) {
                                deltaX = -(x + maxTranslateX);
                            }

                            if (y + deltaY > 0) {
                                deltaY = -y;
                            } else if (y + deltaY < -maxTranslateY) {
                                deltaY = -(y + maxTranslateY);
                            }
                        }
                        imageMatrix.postTranslate(deltaX, deltaY);
                        lastTouch.set(curr.x, curr.y);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    touchMode = ZOOM_MODE;
                    LogUtil.d(this);
                    break;
                case MotionEvent.ACTION_UP:
                    touchMode = 0;
                    // Movement under 3 px on both axes since the press counts as a tap and fires
                    // the click listener.
                    int xDiff = (int) Math.abs(curr.x - downPoint.x);
                    int yDiff = (int) Math.abs(curr.y - downPoint.y);
                    if (xDiff < 3 && yDiff < 3) {
                        this.performClick();
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    touchMode = 0;
                    break;
            }

            // The edited matrix is reapplied after every handled event.
            setImageMatrix(imageMatrix);
            invalidate();
            return true; // Indicate event was handled
        }

        // Every event is reported handled, even ones the gesture detector consumed.
        return true;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);

        // Sizes are kept for the fit scale computed in onMeasure.
        if (bm == null) {
            bitmapWidth = 0;
            bitmapHeight = 0;
        } else {
            bitmapWidth = bm.getWidth();
            bitmapHeight = bm.getHeight();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // The fit scale is the smaller ratio, so the whole bitmap shows. Example: view 1080×1920
        // and bitmap 540×480 give ratios 2 and 4, so scale 2; fitted size 1080×960, offsetX 0,
        // offsetY 480.
        float scale = Math.min(viewWidth / bitmapWidth, viewHeight / bitmapHeight);
        imageMatrix.setScale(scale, scale);
        setImageMatrix(imageMatrix);

        currentZoom = 1;
        float scaledHeight = scale * bitmapHeight;
        offsetY = viewHeight - scaledHeight;
        float scaledWidth = scale * bitmapWidth;
        offsetX = viewWidth - scaledWidth;

        offsetY /= (float) 2;
        offsetX /= (float) 2;

        imageMatrix.postTranslate(offsetX, offsetY);
        this.scaledWidth = viewWidth - 2 * offsetX;
        this.scaledHeight = viewHeight - 2 * offsetY;

        // At zoom 1 this is ≤ 0. Continuing the example, zoom 2 gives maxTranslateX = 2160 − 1080
        // = 1080 and maxTranslateY = 1920 − 1920 = 0.
        maxTranslateX = viewWidth * currentZoom - viewWidth - 2 * offsetX * currentZoom;
        maxTranslateY = viewHeight * currentZoom - viewHeight - 2 * offsetY * currentZoom;
        setImageMatrix(imageMatrix);
    }

    /**
     * Both tap checks return false, so the GestureDetector does not consume taps.
     */
    protected static boolean isDoubleTapEnabled() {
        return false;
    }

    protected static boolean isSingleTapEnabled() {
        return false;
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return isSingleTapEnabled();
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return isDoubleTapEnabled();
        }
    }

    private final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Switching to ZOOM_MODE stops the pan branch from moving the image mid-pinch.
            touchMode = ZOOM_MODE;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Each step is clamped to [0.95, 1.95] before the zoom limits apply.
            float scaleFactor = (float) Math.min(Math.max(.95f, detector.getScaleFactor()), 1.95);

            float origScale = currentZoom;
            currentZoom *= scaleFactor;

            // Example: zoom 2.5 with factor 1.5 would reach 3.75, so zoom becomes 3 and the factor
            // 3 / 2.5 = 1.2.
            if (currentZoom > maxZoom) {
                currentZoom = maxZoom;
                scaleFactor = maxZoom / origScale;
            } else if (currentZoom < minZoom) {
                currentZoom = minZoom;
                scaleFactor = minZoom / origScale;
            }

            maxTranslateX = viewWidth * currentZoom - viewWidth - 2 * offsetX * currentZoom;
            maxTranslateY = viewHeight * currentZoom - viewHeight - 2 * offsetY * currentZoom;

            // While one axis does not fill the view, scaling is centred on the view so the image
            // stays centred; otherwise it follows the pinch focus.
            if (scaledWidth * currentZoom <= viewWidth
                    || scaledHeight * currentZoom <= viewHeight) {
                imageMatrix.postScale(scaleFactor, scaleFactor, viewWidth / 2, viewHeight / 2);
                // On shrink, the translation of the overflowing axis is pulled back into
                // [-maxTranslate, 0].
                if (scaleFactor < 1) {
                    imageMatrix.getValues(matrixValues);
                    float x = matrixValues[Matrix.MTRANS_X];
                    float y = matrixValues[Matrix.MTRANS_Y];
                    if (scaleFactor < 1) {
                        if (Math.round(scaledWidth * currentZoom) < viewWidth) {
                            if (y < -maxTranslateY) {
                                imageMatrix.postTranslate(0, -(y + maxTranslateY));
                            } else if (y > 0) {
                                imageMatrix.postTranslate(0, -y);
                            }
                        } else {
                            if (x < -maxTranslateX) {
                                imageMatrix.postTranslate(-(x + maxTranslateX), 0);
                            } else if (x > 0) {
                                imageMatrix.postTranslate(-x, 0);
                            }
                        }
                    }
                }
            } else {
                imageMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
                imageMatrix.getValues(matrixValues);
                float x = matrixValues[Matrix.MTRANS_X];
                float y = matrixValues[Matrix.MTRANS_Y];

                // Shrinking around the focus can leave gaps at the edges, so both axes are clamped
                // back.
                if (scaleFactor < 1) {
                    if (x < -maxTranslateX) {
                        imageMatrix.postTranslate(-(x + maxTranslateX), 0);
                    } else if (x > 0) {
                        imageMatrix.postTranslate(-x, 0);
                    }
                    if (y < -maxTranslateY) {
                        imageMatrix.postTranslate(0, -(y + maxTranslateY));
                    } else if (y > 0) {
                        imageMatrix.postTranslate(0, -y);
                    }
                }
            }
            return true;
        }
    }
}
