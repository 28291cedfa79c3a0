/*
 * Extends the text span to draw a filled dot under every character. The constructor works out each
 * character's centre, and the dot's depth and radius, from the font metrics. render draws the
 * text, then the dots, then the highlight and selection areas the same way FTextSpan does.
 * getBounds keeps the ascent as its top but uses a taller height so the dots fall inside.
 */
package com.vallenix.android.common.ubb.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.vallenix.android.common.data.UbbView.HighlightAreas;
import com.vallenix.android.common.ubb.UbbPosition;
import com.vallenix.android.common.ubb.UbbSelectorPair;
import com.vallenix.android.common.ubb.view.FUbbParagraphView;

/**
 * Text drawn with a small dot under each character.
 */
public class FUdSpan extends FTextSpan {
    /**
     * One centre per character, relative to the run start, so xs has one entry for each index from
     * start to end.
     */
    private final float[] xs;
    private final float height;
    private final float bound;
    private final float shift;
    private final float size;

    public FUdSpan(CharArray text, Paint paint) {
        super(text, paint);
        xs = new float[text.size()];
        Paint.FontMetrics fm = paint.getFontMetrics();
        height = fm.descent - fm.ascent;
        // The bounds are 1.4 times the font height so the dots below the baseline stay inside
        // them.
        bound = height * 1.4f;
        // Each dot centre sits 0.2 of the font height below the descent.
        shift = fm.descent + height * 0.2f;
        // The radius is a tenth of the font height. For ascent -30 and descent 10: height 40,
        // radius 4, bound 56, dot centre 18 below the baseline. The dot's lowest point, 22 below,
        // lies inside the bounds' bottom at 26.
        size = height / 10;

        float x = 0;
        for (int i = text.getStart(); i < text.getEnd(); i++) {
            float dx = paint.measureText(text.getData(), i, 1);
            // Stores the horizontal centre of each character; with widths 10 and 12 the centres
            // are 5 and 16.
            xs[i - text.getStart()] = x + dx / 2;
            x += dx;
        }
    }

    @Override
    public FRect getBounds() {
        if (bounds == null) {
            float left = paint.getFontMetrics().ascent;
            float right = paint.measureText(text.getData(), text.getStart(), text.size());
            // The height is bound rather than the font height, so the box reaches below the
            // descent far enough to hold the dots.
            bounds = new FRect(0, left, right, bound);
        }
        return bounds;
    }

    @Override
    public void render(Canvas canvas, float x, float y, FRect visibleBounds,
                       StringBuilder stringBuilder, HighlightAreas highlightAreas,
                       UbbPosition ubbPositionOnStartRender,
                       UbbSelectorPair ubbSelectorPair,
                       boolean isCanSelected, FUbbParagraphView.RenderDelegate renderDelegate) {
        // Dots are drawn with the text paint, so they share the text colour, including a colour
        // set by resetPaintIfNeed.
        canvas.drawText(text.getData(), text.getStart(), text.size(), x, y, paint);
        for (int i = text.getStart(); i < text.getEnd(); i++) {
            // shift is added to the baseline y, so every dot sits at the same depth whatever the
            // glyph's shape.
            canvas.drawCircle(xs[i - text.getStart()] + x, shift + y, size, paint);
        }
        // Highlight and selection fills come after the dots, so they paint over the dots as well
        // as the text.
        drawHighLightAreas(canvas, x, y, visibleBounds, ubbPositionOnStartRender,
                ubbSelectorPair, highlightAreas);
        drawSelectArea(canvas, x, y, visibleBounds, stringBuilder, ubbPositionOnStartRender
                , ubbSelectorPair, isCanSelected);
    }
}
