/*
 * Lets the user draw freehand strokes inside a viewport-shaped area, and replays stroke messages
 * onto a cached bitmap, including erase, clear-screen, undo and redo. Touch input builds a live
 * smoothed path that is drawn on top of the cache. When the finger lifts or leaves the viewport,
 * the points become a green PEN message. That message goes through addStroke, is painted into the
 * cache and is then passed to the registered listener. Points are stored as fractions of the
 * viewport size, so the cache is drawn at full view size and then scaled into the centered
 * viewport rectangle. The strokes list and undoCount together decide what redrawCache repaints.
 */
package com.vallenix.tutor.data.liveplay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.vallenix.tutor.engine.data.userdata.CommonEnum.StrokeType;
import com.zensazo.tutor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.GeometryUtil;
import unnamed.DisplayUtil;
import unnamed.KeynotePageListener;
import unnamed.Logger;
import unnamed.ResourceHelper;
import unnamed.StrokeMessage;
import unnamed.StrokePoint;

public class StrokeView extends View
{
    private boolean drawing;
    private float lastX, lastY;
    private Bitmap cacheBitmap;
    private Path strokePath;
    private Paint strokePaint;
    private Canvas bitmapCanvas;
    private Paint eraserPaint;
    private Rect viewportRect;
    private int viewportLeft;
    private int viewportTop;
    private int viewportWidth;
    private int viewportHeight;
    /**
     * A touch stroke with fewer points than this is not drawn live and not stored; on lift it is
     * treated as a click.
     */
    private int minPointCount = 3;
    /**
     * Every stored message in arrival order. The last undoCount entries are undone but kept, so
     * REDO can restore them until a new stroke arrives.
     */
    private List<StrokeMessage> strokes = new ArrayList<StrokeMessage>();
    private List<StrokePoint> touchPoints = new ArrayList<StrokePoint>();
    private int undoCount = 0;
    /**
     * True while the cache is already blank, so a further CLEAR_SCREEN is neither erased again nor
     * stored. Any drawn point list sets it back to false.
     */
    boolean screenCleared = false;
    boolean undone = false;
    private boolean batchLoading = false;
    private KeynotePageListener strokeCallBack;

    public StrokeView(Context context) {
        super(context);
        strokePath = new Path();
        strokePaint = createPaint();
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public StrokeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePath = new Path();
        strokePaint = createPaint();
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public StrokeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokePath = new Path();
        strokePaint = createPaint();
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Set the viewport rectangle whose size ratio the strokes are fitted to
     */
    public void setViewportRect(Rect viewportRect) {
        this.viewportRect = viewportRect;

        // The bounds are cached so touch handling can convert event coordinates without rebuilding
        // the rectangle on each event.
        Rect scaledViewportRect = getScaledViewportRect();
        viewportLeft = scaledViewportRect.left;
        viewportTop = scaledViewportRect.top;
        viewportWidth = scaledViewportRect.width();
        viewportHeight = scaledViewportRect.height();

        invalidate();
    }

    /**
     * Get viewport rectangle scaled to keep ratio
     * @return the whole view's rectangle if viewport is not set
     */
    public Rect getScaledViewportRect() {
        Rect scaledRect;
        if (viewportRect == null) {
            scaledRect = new Rect(0, 0, getWidth(), getHeight());
        } else {
            Point fitSize = GeometryUtil.fitSize(new Point(viewportRect.width(), viewportRect.height()),
                    new Point(getWidth(), getHeight()), true);
            // Centers the fitted size in the view; for a 1000x600 view and a fitted size of
            // 800x600, the result is (100, 0, 900, 600).
            scaledRect = new Rect(
                    (getWidth() - fitSize.x) / 2,
                    (getHeight() - fitSize.y) / 2,
                    (getWidth() + fitSize.x) / 2,
                    (getHeight() + fitSize.y) / 2
            );
        }

        return scaledRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The cache is created lazily at the full view size, and again after onDetachedFromWindow
        // recycles it. It is then refilled from the stroke list, so strokes added before the first
        // draw appear too.
        if (bitmapCanvas == null || cacheBitmap == null || cacheBitmap.isRecycled()) {
            cacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
            bitmapCanvas = new Canvas(cacheBitmap);
            redrawCache();
        }

        // Draw cached strokes
        canvas.drawBitmap(
                cacheBitmap,
                new Rect(0, 0, cacheBitmap.getWidth(), cacheBitmap.getHeight()),
                getScaledViewportRect(),
                null
        );

        // Draw new stroke if it has at least a certain number of points
        if (touchPoints.size() >= minPointCount)
            canvas.drawPath(strokePath, strokePaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Viewport bounds depend on the view size, so they are recomputed before the cache is
        // repainted.
        Rect scaledViewportRect = getScaledViewportRect();
        viewportLeft = scaledViewportRect.left;
        viewportTop = scaledViewportRect.top;
        viewportWidth = scaledViewportRect.width();
        viewportHeight = scaledViewportRect.height();

        redrawCache();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
            cacheBitmap.recycle();
        }
    }

    /**
     * Clear current cache and draw strokes to cache.
     */
    private void redrawCache() {
        if ((cacheBitmap == null || cacheBitmap.isRecycled()))
            return;

        // The whole bitmap is wiped first, because every redraw replays the visible strokes from
        // scratch.
        cacheBitmap.eraseColor(resolveColor(android.R.color.transparent));
        if (strokes.size() == 0) {
            invalidate();
            return;
        }

        // Worked case: strokes [PEN, CLEAR_SCREEN, PEN, PEN] with undoCount 1 give stopIndex 3.
        // The backward walk from index 2 stops at the CLEAR_SCREEN at index 1, so indices 1 and 2
        // are drawn. With every stroke undone, stopIndex is 0 and nothing is drawn.
        int startIndex, stopIndex;
        // Calc stop index
        stopIndex = strokes.size() - undoCount;

        // Calc start index
        startIndex = stopIndex - 1 < 0 ? 0 : stopIndex - 1;
        StrokeMessage strokeMessage = strokes.get(startIndex);
        // Strokes before the last visible clear-screen would be wiped anyway, so the walk back
        // skips them; it stops at index 0 if no clear-screen is found.
        while (startIndex > 0 && strokeMessage.type != StrokeType.CLEAR_SCREEN) {
            strokeMessage = strokes.get(--startIndex);
        }

        List<StrokeMessage> drawnStrokes = strokes.subList(startIndex, stopIndex);
        for (int i = 0; i < drawnStrokes.size(); ++i) {
            drawStroke(drawnStrokes.get(i));
        }

        invalidate();
    }

    private int resolveColor(int colorRes) {
        // In the layout editor the view's own resources are used instead of the helper.
        return isInEditMode() ? getResources().getColor(colorRes) : ResourceHelper.getColor(colorRes);
    }

    /**
     * Draw a stroke onto cache bitmap, and invalidate the view
     */
    private void drawStroke(StrokeMessage strokeMessage) {
        if (strokeMessage == null)
            return;

        // Draw
        switch (strokeMessage.type) {
            case PEN:
                List<StrokePoint> points = strokeMessage.points;
                Paint paint = createPaint();
                // fromInt gives null for a value with no constant. That case, like PEN_NONE and
                // PEN_ERASE, keeps the green default from createPaint.
                PENTYPE penType = PENTYPE.fromInt(strokeMessage.penType);
                if (penType == PENTYPE.PEN_RED)
                    paint.setColor(resolveColor(R.color.red));
                else if (penType == PENTYPE.PEN_BLUE)
                    paint.setColor(resolveColor(R.color.blue));
                else if (penType == PENTYPE.PEN_GREEN)
                    paint.setColor(resolveColor(R.color.green));
                drawPoints(points, paint);
                break;
            case ERASER:
                // Erase strokes carry their points in eraserPoints, not in points.
                points = strokeMessage.eraserPoints;
                // Built once and reused. The CLEAR transfer mode turns painted pixels transparent
                // along a wider line than the pen's.
                if (eraserPaint == null) {
                    eraserPaint = createPaint();
                    eraserPaint.setColor(resolveColor(android.R.color.transparent));
                    eraserPaint.setStrokeWidth(isInEditMode() ? 30f : DisplayUtil.dpToPx(14f));
                    eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                }
                drawPoints(points, eraserPaint);
                break;
            case CLEAR_SCREEN:
                // Skipped when the cache is already blank.
                if (!screenCleared) {
                    if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
                        cacheBitmap.eraseColor(resolveColor(android.R.color.transparent));
                    }
                    screenCleared = true;
                }
                break;
            default:
                break;
        }

        invalidate();
    }

    /**
     * Draws onto the cache canvas only; callers invalidate afterwards. Nothing is drawn before
     * onDraw has created the canvas.
     */
    private void drawPoints(List<StrokePoint> points, Paint paint) {
        if (bitmapCanvas == null)
            return; // canvas not initialized

        Path path = new Path();
        if (points == null || points.isEmpty() || paint == null) {
            Logger.instance.log("StrokeVIew-draw: null ", "points: ", points, "\npaint: ", paint);
            return;
        }

        float x1, y1, x2, y2;
        float[] startPoint = toScreenCoords(points.get(0));
        x1 = startPoint[0];
        y1 = startPoint[1];
        if (points.size() == 1)
            bitmapCanvas.drawPoint(x1, y1, paint);
        else {
            // Each segment is a quadratic curve with the previous point as control and the
            // midpoint to the next point as end, followed by a straight line to the last point.
            // For A, B, C this gives A to mid(A,B), then through B to mid(B,C), then to C,
            // matching the live path built in onTouchEvent.
            path.moveTo(x1, y1);
            for (int i = 1; i < points.size(); ++i) {
                float[] curPoint = toScreenCoords(points.get(i));
                x2 = curPoint[0];
                y2 = curPoint[1];
                path.quadTo(x1, y1, (x1 + x2) / 2, (y1 + y2) / 2);
                x1 = x2;
                y1 = y2;
            }
            path.lineTo(x1, y1);
            bitmapCanvas.drawPath(path, paint);
        }

        // Anything drawn means the cache is no longer blank.
        screenCleared = false;
    }

    private Paint createPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(resolveColor(R.color.green));
        paint.setStrokeWidth(isInEditMode() ? 5f : DisplayUtil.dpToPx(2f));
        return paint;
    }

    /**
     * Replays the messages in order through addStroke, so an UNDO or REDO inside the list acts on
     * the messages before it.
     */
    public final void applyStrokes(List<StrokeMessage> strokeMessages) {
        batchLoading = true;

        StrokeMessage strokeMessage;
        for (StrokeMessage msg : strokeMessages) {
            strokeMessage = msg;
            addStroke(strokeMessage);
        }

        batchLoading = false;
    }

    public final void addStroke(StrokeMessage strokeMessage) {
        if (strokeMessage == null)
            return;

        if (strokeMessage.type == StrokeType.UNDO) {
            // Undo
            if (undoCount < strokes.size())
                ++undoCount;
            redrawCache();
            undone = true;
        } else if (strokeMessage.type == StrokeType.REDO) {
            // Redo
            if (undoCount > 0)
                --undoCount;
            redrawCache();
        } else {
            // Delete old strokes that been undone
            while (undoCount > 0) {
                strokes.remove(strokes.size() - 1);
                --undoCount;
            }
            // New stroke
            undone = false;
            // A CLEAR_SCREEN arriving while the cache is already blank is dropped and never
            // stored.
            if (!screenCleared || strokeMessage.type != StrokeType.CLEAR_SCREEN) {
                strokes.add(strokeMessage);
                drawStroke(strokeMessage);
            }
        }
    }

    public final void clear() {
        drawing = false;
        // Marked blank so that a CLEAR_SCREEN arriving right after is not stored.
        screenCleared = true;
        undone = false;
        strokes.clear();
        strokePath.reset();
        touchPoints.clear();
        undoCount = 0;
        redrawCache();
    }

    public void setStrokeCallBack(KeynotePageListener strokeCallBack) {
        this.strokeCallBack = strokeCallBack;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /*
     * The stroke is smoothed with quadratic segments through the midpoints of successive touch points.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Coordinates relative to the viewport's top-left corner.
        float x = event.getX() - viewportLeft;
        float y = event.getY() - viewportTop;

        // Drawing is allowed only in viewport.
        if (x < 0 || y < 0 || x > viewportWidth || y > viewportHeight) {
            // A point outside the viewport is clamped to its edge. If a stroke is in progress,
            // that edge point ends it, and the stroke is stored just as on lift.
            x = x < 0 ? 0 : x;
            x = x > viewportWidth ? viewportWidth : x;
            y = y < 0 ? 0 : y;
            y = y > viewportHeight ? viewportHeight : y;
            if (drawing) {
                touchPoints.add(createPoint(x, y));
                finishStroke();
            }
            return false;
        }

        // Clear old path when starting a new stroke
        if (!drawing && event.getAction() != MotionEvent.ACTION_UP) {
            touchPoints.clear();
            drawing = true;
            strokePath.reset();
            strokePath.moveTo(viewportLeft + x, viewportTop + y);
            lastX = x;
            lastY = y;
            touchPoints.add(createPoint(x, y));
            invalidate();
        }

        if (!drawing)
            return true; // Ignore all actions if not drawing

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(x - lastX);
                float dy = Math.abs(y - lastY);
                // Moves under 4 pixels on both axes add no point, which thins the point list; the
                // screen is still invalidated.
                if (dx >= 4 || dy >= 4) {
                    strokePath.quadTo(viewportLeft + lastX, viewportTop + lastY, viewportLeft + (lastX + x) / 2, viewportTop + (lastY + y) / 2);
                    lastX = x;
                    lastY = y;
                    touchPoints.add(createPoint(lastX, lastY));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                // A lift with fewer than minPointCount points counts as a tap.
                if (touchPoints.size() < minPointCount) {
                    performClick();
                    touchPoints.clear();
                } else {
                    // The live path is dropped because finishStroke paints the stroke into the
                    // cache through addStroke.
                    strokePath.reset();
                    touchPoints.add(createPoint(x, y));
                    finishStroke();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                strokePath.reset();
                touchPoints.clear();
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    private void finishStroke() {
        drawing = false;

        StrokeMessage strokeMessage = new StrokeMessage();
        // A copy is needed because touchPoints is cleared when the next stroke starts.
        strokeMessage.points = new ArrayList<StrokePoint>(touchPoints);
        strokeMessage.type = StrokeType.PEN;
        strokeMessage.penType = PENTYPE.PEN_GREEN.toInt();
        // The stroke is stored and drawn before the listener sees it.
        addStroke(strokeMessage);
        if (strokeCallBack != null)
            strokeCallBack.onStrokeMessage(strokeMessage);
    }

    private StrokePoint createPoint(float x, float y) {
        // Stores points as fractions of the viewport; a touch at x 270 in a 540-pixel-wide
        // viewport becomes 0.5.
        return new StrokePoint(x / viewportWidth, y / viewportHeight);
    }

    private float[] toScreenCoords(StrokePoint p) {
        float width = viewportWidth;
        float height = viewportHeight;

        // Fractions are scaled by the cache size, because the cache is later scaled into the
        // viewport rectangle; without a cache, the viewport size is used. For example, x 0.5 on a
        // 1080-pixel-wide cache gives 540.
        if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
            width = cacheBitmap.getWidth();
            height = cacheBitmap.getHeight();
        }

        return new float[] { p.x * width, p.y * height };
    }

    /**
     * 笔触类型
     */
    public enum PENTYPE
    {
        /**
         * 不显示笔画
         */
        PEN_NONE(0),

        /**
         * 橡皮
         */
        PEN_ERASE(1),

        /**
         * 红色
         */
        PEN_RED(2),

        /**
         * 绿色
         */
        PEN_GREEN(3),

        /**
         * 蓝色
         */
        PEN_BLUE(4);

        /**
         * Maps each stored integer to its constant. It is filled once from all constants when the
         * enum class loads.
         */
        private static final Map<Integer, PENTYPE> INT2VALUE = new HashMap<Integer, PENTYPE>();

        static
        {
            for (PENTYPE type : PENTYPE.values())
            {
                INT2VALUE.put(type.toInt(), type);
            }
        }

        private int value;

        PENTYPE(int value)
        {
            this.value = value;
        }

        public final int toInt()
        {
            return value;
        }

        public static PENTYPE fromInt(int value)
        {
            // Returns null for an integer with no matching constant.
            return INT2VALUE.get(value);
        }
    }
}
