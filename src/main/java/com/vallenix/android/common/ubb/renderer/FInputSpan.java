/*
 * Glyph base for input elements whose size comes from subclass presets. The size is scaled down to
 * the span's max width and centred vertically like FIconSpan.
 */
package com.vallenix.android.common.ubb.renderer;

import android.graphics.Paint;

import com.vallenix.android.common.ubb.view.FUbbParagraphView;

public abstract class FInputSpan extends FGlyph
{
    /**
     * Shadows FGlyph's paint and is used only for font metrics; the selection fill uses the base
     * paint.
     */
    private Paint paint;
    private FUbbParagraphView.TypesetDelegate typesetDelegate;
    private float maxWidth;
    
    public FInputSpan(float maxWidth, FUbbParagraphView.TypesetDelegate typesetDelegate, Paint paint)
    {
        this.maxWidth = maxWidth;
        this.typesetDelegate = typesetDelegate;
        this.paint = paint;
    }
    
    protected abstract int getPresetWidth();
    
    protected abstract int getPresetHeight();
    
    @Override
    public FRect getBounds()
    {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float w = getPresetWidth();
        float h = getPresetHeight();
        // Keeps the aspect ratio: preset 400x100 with maxWidth 300 gives w 300 and h 100*300/400 =
        // 75. Narrower presets stay unchanged.
        if (w > maxWidth)
        {
            h = h * maxWidth / w;
            w = maxWidth;
        }
        float y = -(h / 2f + (fm.descent - fm.ascent) / 2f - fm.descent);
        return new FRect(0f, y, w, h);
    }
    
    @Override
    protected Paint getPaint()
    {
        return paint;
    }
    
    protected FUbbParagraphView.TypesetDelegate getTypesetDelegate()
    {
        return typesetDelegate;
    }
}
