/*
 * Inline glyph that draws a supplied bitmap at its natural size, vertically centred on the text
 * line.
 */
package com.vallenix.android.common.ubb.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.vallenix.android.common.data.UbbView.HighlightAreas;
import com.vallenix.android.common.ubb.UbbPosition;
import com.vallenix.android.common.ubb.UbbSelectorPair;
import com.vallenix.android.common.ubb.view.FUbbParagraphView;

public class FIconSpan extends FGlyph
{
    private Bitmap bitmap;
    
    /**
     * Shadows FGlyph's paint and is used for the bitmap draw and the font metrics; the selection
     * fill still uses the base paint.
     */
    private Paint paint;
    
    public FIconSpan(Bitmap bitmap, Paint paint)
    {
        this.bitmap = bitmap;
        this.paint = paint;
    }
    
    @Override
    public void render(Canvas canvas, float l, float t, FRect b, StringBuilder debug, HighlightAreas highLight, UbbPosition position, UbbSelectorPair selector, boolean showOnlySelectedContent, FUbbParagraphView.RenderDelegate delegate)
    {
        super.render(canvas, l, t, b, debug, highLight, position, selector, showOnlySelectedContent, delegate);
        float x = l;
        float y = getBounds().getY() + t;
        canvas.drawBitmap(bitmap, x, y, paint);
    }
    
    @Override
    public FRect getBounds()
    {
        Paint.FontMetrics fm = paint.getFontMetrics();
        Bitmap bitmap = getBitmap();
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        // Centres the bitmap on the middle of the font's ascent–descent box. With ascent -30,
        // descent 8 and height 20, y = -(10 + 19 - 8) = -21, so the bitmap spans -21 to -1 around
        // centre -11.
        float y = -(h / 2f + (fm.descent - fm.ascent) / 2f - fm.descent);
        return new FRect(0f, y, w, h);
    }
    
    private Bitmap getBitmap()
    {
        return bitmap;
    }
    
    @Override
    protected Paint getPaint()
    {
        return paint;
    }
}
