/*
 * Lets the user draw with a finger and shows a list of strokes inside a viewport that is fitted to
 * the view at the content's aspect ratio and centered in it. Stroke points are stored as fractions
 * of the viewport size, and they are painted into an offscreen bitmap that onDraw scales into that
 * viewport. Touch events build a preview path and a point list. A finished gesture becomes a PEN
 * stroke that goes through addStroke, which also handles undo and redo through undoCount. The
 * StrokeListener callbacks create a StrokeComposer for a stroke that arrives as a stream of
 * points; onDraw paints it on top of the bitmap, and the next addStroke call commits it.
 */
package com.vallenix.tutor.live.tutorial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.common.log.LiveLog;
import com.vallenix.tutor.live.data.stroke.Stroke;
import com.vallenix.tutor.live.data.stroke.StrokeBegin;
import com.vallenix.tutor.live.data.stroke.StrokeComposer;
import com.vallenix.tutor.live.data.stroke.StrokeInput;
import com.vallenix.tutor.live.data.stroke.StrokeListener;
import com.vallenix.tutor.live.data.stroke.StrokeType;
import com.vallenix.tutor.live.data.stroke.WidthPoint;
import com.bramenia.android.common.util.ResUtils;
import com.bramenia.android.common.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 画笔涂鸦用的View
 */
@Deprecated
public class StrokeView extends View implements StrokeListener {
    /**
     * Stored here and set to null again when the view is detached from its window.
     */
    private IStrokeCallBack strokeCallBack;
    /**
     * Offscreen layer that holds every committed stroke; onDraw scales it into the viewport rect,
     * so its size can differ from the viewport by a few pixels.
     */
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    /**
     * Full stroke history in order; the last undoCount entries are undone and are left out when
     * the bitmap is redrawn.
     */
    private List<Stroke> strokes = new ArrayList<Stroke>();
    /**
     * Number of strokes, counted from the end of the list, that are currently undone; it stays
     * between 0 and strokes.size().
     */
    private int undoCount = 0;
    /**
     * Set by undo and cleared when discardUndone drops the undone strokes.
     */
    boolean undone = false;

    /**
     * Preview of the gesture in progress, in view coordinates; onDraw paints it only once at least
     * three points have been recorded.
     */
    private Path path = new Path();
    private Paint pathPaint = createPaint();
    /**
     * Paint for committed strokes; drawStroke changes its color for each stroke, and onSizeChanged
     * sets its width from the viewport width.
     */
    private Paint strokePaint = createPaint();
    private Rect bitmapRect = new Rect();

    /**
     * True after a clear-screen stroke has been drawn, until a PEN stroke is drawn; it prevents a
     * second clear from being recorded or applied.
     */
    boolean screenCleared = false;
    private boolean drawing = false;
    /**
     * While true, redraw does nothing and addStroke does not invalidate.
     */
    private boolean frozen;
    /**
     * Points of the current gesture, as fractions of the viewport size.
     */
    private List<WidthPoint> points = new ArrayList<WidthPoint>();

    // 是否可画图
    private boolean drawable = true;

    /**
     * Cached copy of getScaledViewportRect; touch coordinates are taken relative to it.
     */
    private int viewportWidth;
    private int viewportHeight;
    private int viewportLeft;
    private int viewportTop;
    /**
     * Last recorded touch position relative to the viewport; MOVE events measure their distance
     * from it.
     */
    private float lastX;
    private float lastY;

    /**
     * Stores the content rect, recomputes the cached viewport, resizes the bitmap to it and
     * replays the strokes.
     */
    public void setViewportRect(Rect viewportRect) {
        this.viewportRect = viewportRect;
        final Rect finalRect = this.getScaledViewportRect();
        viewportLeft = finalRect.left;
        viewportTop = finalRect.top;
        viewportWidth = finalRect.width();
        viewportHeight = finalRect.height();
        this.resizeBitmap(viewportWidth, viewportHeight);
        invalidate();
    }

    /**
     * With no content rect, the whole view is returned. Example: a 1000x600 view with 400x300
     * content gives 400*600=240000 < 300*1000=300000, so the width becomes 240000/300=800 and the
     * rect is (100,0,900,600).
     */
    public Rect getScaledViewportRect() {
        if (viewportRect == null) {
            return new Rect(0, 0, getWidth(), getHeight());
        }
        // 按内容宽高比缩放到 View 大小内，并居中
        Point contentSize = new Point(viewportRect.width(), viewportRect.height());
        Point containerSize = new Point(getWidth(), getHeight());
        int fitWidth = containerSize.x;
        int fitHeight = containerSize.y;
        // Clamping to 1 keeps the divisions below from dividing by zero when the content rect is
        // empty.
        int contentWidth = Math.max(1, contentSize.x);
        int contentHeight = Math.max(1, contentSize.y);
        // When only one side of the view is zero, the content is scaled down along the other side,
        // or kept at its own size if it already fits.
        if (fitWidth != 0 || fitHeight != 0) {
            if (fitWidth == 0) {
                if (contentHeight > fitHeight) {
                    fitWidth = contentWidth * fitHeight / contentHeight;
                } else {
                    fitHeight = contentHeight;
                    fitWidth = contentWidth;
                }
            } else if (fitHeight == 0) {
                if (contentWidth > fitWidth) {
                    fitHeight = contentHeight * fitWidth / contentWidth;
                } else {
                    fitHeight = contentHeight;
                    fitWidth = contentWidth;
                }
            } else {
                // The two sizes are compared by cross-multiplying, so no floating-point division
                // is needed.
                int scaledByHeight = contentWidth * fitHeight;
                int scaledByWidth = contentHeight * fitWidth;
                // If the content is relatively taller than the view, the full view width is kept
                // and the height shrinks. For a 600x1000 view with 400x300 content, the height
                // becomes 180000/400=450.
                if (scaledByHeight >= scaledByWidth) {
                    fitHeight = scaledByWidth / contentWidth;
                } else if (scaledByHeight < scaledByWidth) {
                    fitWidth = scaledByHeight / contentHeight;
                } else {
                    fitHeight = contentHeight;
                    fitWidth = contentWidth;
                }
            }
        } else {
            fitHeight = contentHeight;
            fitWidth = contentWidth;
        }
        Point fitSize = new Point(fitWidth, fitHeight);
        // The fitted size is centered. When the view has no size, the left and top come out
        // negative.
        return new Rect((getWidth() - fitSize.x) / 2, (getHeight() - fitSize.y) / 2, (getWidth() + fitSize.x) / 2,
                (getHeight() + fitSize.y) / 2);
    }

    private Rect viewportRect;

    public StrokeView(Context context) {
        super(context);
        init();
    }

    public StrokeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StrokeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Uses a software layer for drawing this view.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Allocates a first bitmap at screen size; onSizeChanged later resizes it to the viewport.
        resizeBitmap(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        final Rect finalRect = this.getScaledViewportRect();

        bitmapRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());

        // Scales the whole bitmap into the viewport rect, which absorbs the few pixels by which a
        // reused bitmap can differ from the viewport.
        canvas.drawBitmap(bitmap, bitmapRect, finalRect, null);

        if (composer != null) {
            // The composer draws in viewport-relative coordinates, so the canvas origin is moved
            // to the viewport corner first.
            canvas.translate(finalRect.left, finalRect.top);
            composer.draw(canvas, strokePaint);
        }

        if (points.size() >= 3) {
            canvas.drawPath(path, pathPaint);
        }
    }

    /**
     * Ignores sizes that are not positive. A bitmap whose width and height each differ by less
     * than 10 px is kept; otherwise it is recycled and replaced, and every stroke is replayed into
     * the new one.
     */
    private void resizeBitmap(int width, int height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            // 尺寸变化很小时复用已有的 Bitmap
            if (Math.abs(bitmap.getWidth() - width) < 10 && Math.abs(bitmap.getHeight() - height) < 10) {
                return;
            }
            bitmap.recycle();
        }

        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        bitmapCanvas = new Canvas(bitmap);
        redraw();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        final Rect finalRect = this.getScaledViewportRect();
        viewportLeft = finalRect.left;
        viewportTop = finalRect.top;
        viewportWidth = finalRect.width();
        viewportHeight = finalRect.height();

        resizeBitmap(viewportWidth, viewportHeight);

        // The pen width is 0.3% of the viewport width, so an 800 px viewport gives 2.4 px; a
        // zero-width viewport falls back to 1 px.
        float penWidth = viewportWidth * 0.003f;
        if (penWidth <= 0) {
            penWidth = 1f;
        }
        strokePaint.setStrokeWidth(penWidth);

        if (composer != null) {
            composer.setSize(finalRect.width(), finalRect.height());
        }

        redraw();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilds the bitmap released on detach from the cached viewport size; if that size is
        // still zero, it is built later in onSizeChanged.
        if (bitmap == null) {
            resizeBitmap(viewportWidth, viewportHeight);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (bitmapCanvas != null) {
            bitmapCanvas.setBitmap(null);
            bitmapCanvas = null;
        }

        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bitmap = null;
        }

        strokeCallBack = null;
    }

    /**
     * Erases the bitmap and replays only the strokes that are not undone, starting from the last
     * clear-screen before that point, because earlier strokes would be wiped anyway.
     */
    private void redraw() {
        if (bitmap == null || bitmap.isRecycled() || frozen) {
            return;
        }
        bitmap.eraseColor(resolveColor(android.R.color.transparent));
        if (strokes.size() == 0) {
            invalidate();
            return;
        }
        // With four strokes and undoCount 1, finishIndex is 3, so only strokes 0 to 2 can be
        // replayed.
        int finishIndex = strokes.size() - undoCount;

        int startIndex = findStartStroke(finishIndex);
        List<Stroke> strokes = this.strokes.subList(startIndex, finishIndex);
        drawStrokes(strokes);
        invalidate();
    }

    private int resolveColor(int color) {
        if (isInEditMode()) {
            return getResources().getColor(color);
        } else {
            return ResUtils.getColor(color);
        }
    }

    /**
     * Walks back from end-1 to the nearest CLEAR_SCREEN and returns its index, or 0 if there is
     * none. For [PEN, CLEAR, PEN, PEN] and end 3, it checks index 2, then stops at 1. An end of 0
     * returns 0, which gives an empty sublist.
     */
    private int findStartStroke(int end) {
        Stroke currentStroke;

        int current = end - 1;

        if (current < 0) {
            current = 0;
        }

        currentStroke = strokes.get(current);

        while (current > 0) {
            if (currentStroke.type == StrokeType.CLEAR_SCREEN) {
                break;
            }
            current--;
            currentStroke = strokes.get(current);
        }

        return current;
    }

    private void drawStroke(Stroke stroke) {
        if (stroke == null) {
            return;
        }
        switch (stroke.type) {
            case CLEAR_SCREEN:
                if (!screenCleared) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.eraseColor(resolveColor(android.R.color.transparent));
                    }
                    screenCleared = true;
                }
                break;

            case ERASER:
                break;

            case PEN: {
                final List<WidthPoint> points = stroke.points;
                // A color of 0 means the color comes from the stroke's pen type.
                strokePaint.setColor(stroke.color == 0 ? Stroke.PENTYPE.fromInt(stroke.penType).getColor() : stroke.color);
                final Paint paint = strokePaint;
                if (bitmapCanvas == null || getContext() == null) {
                    break;
                }
                Path path = new Path();

                // An empty point list returns without drawing and leaves screenCleared unchanged.
                if (points == null || points.isEmpty() || paint == null) {
                    LiveLog.instance.warn("StrokeView-draw: null ", "points: ", points, "\npaint: ", paint);
                    return;
                }
                float[] point1 = toPixels(points.get(0));
                if (points.size() == 1) {
                    bitmapCanvas.drawPoint(point1[0], point1[1], paint);
                } else {
                    path.moveTo(point1[0], point1[1]);
                    for (int i = 1; i < points.size(); i++) {
                        float[] point2 = toPixels(points.get(i));
                        // Each sampled point is the control point of a quadratic curve that ends
                        // halfway to the next point, which smooths the corners. The final lineTo
                        // reaches the last point itself.
                        path.quadTo(point1[0], point1[1], (point1[0] + point2[0]) / 2, (point1[1] + point2[1]) / 2);
                        point1 = point2;
                    }
                    path.lineTo(point1[0], point1[1]);
                    bitmapCanvas.drawPath(path, paint);
                }
                screenCleared = false;
                break;
            }

            default:
                break;
        }
    }

    private void drawStrokes(List<Stroke> strokes) {
        for (int i = 0; i < strokes.size(); i++) {
            drawStroke(strokes.get(i));
        }
    }

    /**
     * Runs from the field initializers, so these defaults apply before any stroke sets a color.
     * The width is a fixed 5 in the layout editor, otherwise 2 dp.
     */
    private Paint createPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(resolveColor(R.color.live_stroke_green));
        paint.setStrokeWidth(isInEditMode() ? 5 : ScreenUtils.dp2px(2f));
        return paint;
    }

    /**
     * Undo only moves the boundary; strokes stay in the list, so redo can bring them back until a
     * new stroke is added.
     */
    private void undo() {
        if (undoCount < strokes.size()) {
            undoCount += 1;
        }
        redraw();

        undone = true;
    }

    private void redo() {
        if (undoCount > 0) {
            undoCount -= 1;
        }
        redraw();
    }

    /**
     * Before a stroke is handled, any streamed stroke still held by the composer is marked
     * finished, flushed if it is ready, and dropped. Committing the same composer twice throws.
     */
    private void addStroke(Stroke stroke) {
        // 当stroke传递完毕，需要提交给composer
        if (composer != null) {
            if (composer.finished) {
                throw new IllegalStateException("composer has already been completed");
            }
            composer.finished = true;
            if (composer.isReady()) {
                composer.flush();
            }
            composer = null;
        }

        if (stroke.type == StrokeType.UNDO) {
            undo();
        } else if (stroke.type == StrokeType.REDO) {
            redo();
        } else {
            // A new stroke drops the undone strokes, so redo history ends here.
            discardUndone();

            if (screenCleared && stroke.type == StrokeType.CLEAR_SCREEN) {
                return;
            }
            strokes.add(stroke);
            // Draws just the new stroke onto the bitmap instead of replaying everything.
            drawStroke(stroke);
        }
        if (!frozen) {
            invalidate();
        }
    }

    /**
     * Removes undoCount strokes from the end of the list and resets the counter to 0.
     */
    private void discardUndone() {
        while (undoCount > 0) {
            strokes.remove(strokes.size() - 1);
            undoCount--;
        }
        undone = false;
    }

    public void setStrokeCallBack(IStrokeCallBack callBack) {
        this.strokeCallBack = callBack;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 设置是否可画图
     */
    public void setDrawable(boolean isDrawable) {
        this.drawable = isDrawable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When drawing is turned off, touches get the default View handling.
        if (!drawable) {
            return super.onTouchEvent(event);
        }
        float x = event.getX() - viewportLeft;
        float y = event.getY() - viewportTop;

        // 触点超出绘制区域时，将坐标限制在区域内并结束当前笔画
        if (x < 0 || y < 0 || x > viewportWidth || y > viewportHeight) {
            /* fix pixel Point out of bounds */
            x = x < 0 ? 0 : x;
            // A touch outside the viewport is clamped to its edge. A gesture in progress ends
            // there with that point, even if it has fewer than three points. Returning false
            // declines the event; for ACTION_DOWN, Android then sends no further events of that
            // gesture to this view.
            x = x > viewportWidth ? viewportWidth : x;

            y = y < 0 ? 0 : y;
            y = y > viewportHeight ? viewportHeight : y;

            if (drawing) {
                points.add(toWidthPoint(x, y));
                finishStroke();
            }
            return false;
        }

        // The first event that is not UP while no gesture is running starts a new stroke. This
        // includes a MOVE that comes back inside the viewport.
        if (!drawing && event.getAction() != MotionEvent.ACTION_UP) {
            points.clear();
            drawing = true;
            path.reset();
            path.moveTo(viewportLeft + x, viewportTop + y);
            lastX = x;
            lastY = y;
            points.add(toWidthPoint(x, y));
            invalidate();
        }

        if (!drawing) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                drawing = false;
                // A gesture with fewer than three points counts as a tap: it is passed to
                // performClick and not recorded.
                if (points.size() < 3) {
                    performClick();
                    points.clear();
                } else {
                    path.reset();
                    points.add(toWidthPoint(x, y));
                    finishStroke();
                }
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(x - lastX);
                float dy = Math.abs(y - lastY);

                // 如果移动不小于4像素，记录点到path中
                if (dx >= 4 || dy >= 4) {
                    // 使用贝塞尔线处理，使曲线更平滑
                    path.quadTo(viewportLeft + lastX, viewportTop + lastY, viewportLeft + (lastX + x) / 2,
                            viewportTop + (lastY + y) / 2);
                    // A point is recorded only when it is at least 4 px from the last one on some
                    // axis. From (10,10), a move to (12,13) is skipped, but a move to (14,10) is
                    // recorded.
                    lastX = x;
                    lastY = y;

                    points.add(toWidthPoint(x, y));
                }
                invalidate();
                break;

            // A cancelled gesture is discarded without adding a stroke.
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                path.reset();
                points.clear();
                invalidate();
                break;

            case MotionEvent.ACTION_DOWN:
            default:
                break;
        }
        return true;
    }

    private void finishStroke() {
        drawing = false;
        final Stroke stroke = new Stroke();
        // The points are copied, so clearing the gesture list later does not change the stored
        // stroke.
        stroke.points = new ArrayList<>(points);
        stroke.type = StrokeType.PEN;
        // The green pen type is set here, so drawStroke uses its color as long as the stroke's
        // color is 0.
        stroke.penType = Stroke.PENTYPE.PEN_GREEN.toInt();
        addStroke(stroke);
    }

    /**
     * Stores a touch position as a fraction of the viewport; x=200 in an 800 px wide viewport
     * becomes 0.25.
     */
    private WidthPoint toWidthPoint(float x, float y) {
        return new WidthPoint(x / viewportWidth, y / viewportHeight);
    }

    /**
     * Turns fractions back into pixels using the bitmap size when a bitmap exists, otherwise the
     * viewport size. For example, 0.25 with an 800 px bitmap gives 200.
     */
    private float[] toPixels(com.vallenix.tutor.live.data.stroke.Point point) {
        float[] pixels = new float[2];

        int width = viewportWidth;
        int height = viewportHeight;

        if (bitmap != null && !bitmap.isRecycled()) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        }
        pixels[0] = point.getX() * width;
        pixels[1] = point.getY() * height;
        return pixels;
    }

    /* ============ StrokeListener ============ */

    private StrokeComposer composer;

    /**
     * Starts a streamed stroke in a new composer sized to the current viewport; a composer already
     * in progress is replaced.
     */
    @Override
    final public void beginStroke(StrokeBegin strokeBegin) {
        composer = new StrokeComposer();
        final Rect finalRect = this.getScaledViewportRect();
        composer.setSize(finalRect.width(), finalRect.height());
        composer.begin(strokeBegin);
    }

    @Override
    final public void appendPoint(StrokeInput strokeInput) {
        // Points that arrive without an open composer are ignored; each accepted point triggers a
        // redraw so the live stroke grows on screen.
        if (composer != null) {
            composer.append(strokeInput);
            invalidate();
        }
    }
}
