package com.vallenix.tutor.live.data.stroke;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public abstract class PathStroke extends StrokeScale {
    protected final Path path = new Path();
    protected WidthPoint startPoint;
    /** The last point that a smoothing subclass accepted. */
    protected WidthPoint lastPoint;

    public abstract void addPoint(WidthPoint point);

    /** The path that the points are drawn into, under the name the smoothing strokes use. */
    protected Path getInnerPath() {
        return path;
    }

    /**
     * Repeats the final point twice so a smoothing addPoint can flush its pending segment to the
     * end; an empty stroke adds nothing.
     */
    protected void addStroke(IStroke stroke) {
        WidthPoint lastPoint = null;
        for (WidthPoint point : stroke.toPenPointIterable()) {
            this.addPoint(point);
            lastPoint = point;
        }
        if (lastPoint != null) {
            this.addPoint(lastPoint);
            this.addPoint(lastPoint);
        }
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // An empty path is skipped so no paint is created for nothing.
        if (this.path.isEmpty()) {
            return;
        }
        final Paint usePaint = createPaint(paint);
        canvas.drawPath(this.path, usePaint);
    }

    /**
     * Subclasses may return a new Paint; the default draws with the caller's paint as is.
     */
    protected Paint createPaint(Paint paint) {
        return paint;
    }
}
