/*
 * Draws a fixed bitmap, such as one produced for a label, as a glyph after the base highlight and
 * selection fills. The glyph is sized to the bitmap and vertically centred on the text line of the
 * given paint.
 */
package com.vallenix.android.tutorcommon.ubb.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.vallenix.android.tutorcommon.data.UbbView.HighlightAreas;
import com.vallenix.android.tutorcommon.ubb.UbbPosition;
import com.vallenix.android.tutorcommon.ubb.UbbSelectorPair;
import com.vallenix.android.tutorcommon.ubb.view.FUbbParagraphView;

/**
 * A FIconSpan renders an image (label, icon).
 */
public class FIconSpan extends FGlyph {
    private Bitmap bitmap;
    /**
     * Paint used both to draw the bitmap and to read the font metrics for centring.
     */
    private Paint paint;

    public FIconSpan(Bitmap bitmap, Paint paint) {
        this.bitmap = bitmap;
        this.paint = paint;
    }

    @Override
    public void render(Canvas canvas, float x, float y, FRect wrappingRect,
    		StringBuilder stringBuilder, HighlightAreas highlightAreas,
    		UbbPosition rootUbbPosition, UbbSelectorPair selectorPair,
    		boolean isSolution, FUbbParagraphView.RenderDelegate renderDelegate) {
        super.render(canvas, x, y, wrappingRect, stringBuilder,
    			highlightAreas, rootUbbPosition, selectorPair, isSolution,
    			renderDelegate);
        float top = y + getBounds().getY();
        canvas.drawBitmap(this.bitmap, x, top, this.paint);
    }

    @Override
    public FRect getBounds() {
        Paint.FontMetrics metrics = this.paint.getFontMetrics();
        Bitmap bitmap = getBitmap();
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();
        // Puts the bitmap's centre on the centre of the ascent-to-descent band. With height 20,
        // ascent -30 and descent 10, middle = -(10 + 20 - 10) = -20, so the bitmap spans -20 to 0
        // around a text centre of -10.
        float middle = -(bitmapHeight / 2.0f + (metrics.descent - metrics.ascent) / 2.0f - metrics.descent);
        return new FRect(0, middle, bitmapWidth, bitmapHeight);
    }

    private Bitmap getBitmap() {
        return this.bitmap;
    }
    
	@Override
	protected Paint getPaint() {
		return paint;
	}

}
