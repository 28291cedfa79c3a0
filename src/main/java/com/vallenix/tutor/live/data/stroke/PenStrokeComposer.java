/*
 * Builds a pen stroke while its points arrive. setHeader must come first and only once, then
 * addPoints may run any number of times until finish. Each point goes straight into the path.
 * Drawing waits for a header and borrows its pen color.
 */
package com.vallenix.tutor.live.data.stroke;

import android.graphics.Canvas;
import android.graphics.Paint;

public class PenStrokeComposer extends StrokeScale implements StrokeComposer {
    private StrokeHeader header = null;
    private PathStroke path;
    private boolean completed = false;
    private WidthPoint lastPoint = null;

    public PenStrokeComposer(PathStroke path) {
        this.path = path;
    }

    @Override
    public void setHeader(StrokeHeader strokeHeader) {
        if (this.header != null) {
            throw new IllegalStateException("stroke header can't be set repeatedly");
        }
        this.header = strokeHeader;
        this.completed = false;
    }

    @Override
    public void addPoints(WidthPointChunk chunk) {
        // Points are refused before the header is set and after finish, so no chunk can reach a
        // finished path.
        if (this.header == null || this.completed) {
            throw new IllegalStateException("composer has began or ended");
        }
        for (WidthPoint one : chunk) {
            this.path.addPoint(one);
            this.lastPoint = one;
        }
    }

    @Override
    public void finish() {
        if (this.completed) {
            throw new IllegalStateException("composer has already been completed");
        }
        this.completed = true;
        // Like addStroke in PathStroke, the last point is added twice more. If no points arrived,
        // nothing is added.
        if (this.lastPoint != null) {
            this.path.addPoint(this.lastPoint);
            this.path.addPoint(this.lastPoint);
        }
    }

    @Override
    public int getWidth() {
        return this.path.getWidth();
    }

    @Override
    public int getHeight() {
        return this.path.getHeight();
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (this.header == null) {
            return;
        }

        // The paint's own color is put back after drawing so the caller can keep using the paint.
        int oriColor = paint.getColor();
        paint.setColor(this.header.getPenColor());
        this.path.draw(canvas, paint);
        paint.setColor(oriColor);
    }
}
