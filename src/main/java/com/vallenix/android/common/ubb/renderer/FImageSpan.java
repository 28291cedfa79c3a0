/*
 * Glyph for an inline image. It supplies FBitmapSpan with the image's URL and preset size. After
 * the inherited render, it registers its area as clickable with the render delegate.
 */
package com.vallenix.android.common.ubb.renderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.vallenix.android.common.data.UbbView.HighlightAreas;
import com.vallenix.android.common.ubb.UbbPosition;
import com.vallenix.android.common.ubb.UbbSelectorPair;
import com.vallenix.android.common.ubb.view.FUbbParagraphView;

public class FImageSpan extends FBitmapSpan
{
    private FImage image;
    
    public FImageSpan(FImage image, float maxWidth, FUbbParagraphView.TypesetDelegate typesetDelegate, Paint paint, Context context)
    {
        super(maxWidth, typesetDelegate, paint, context, true);
        this.image = image;
    }
    
    @Override
    public void render(Canvas canvas, float left, float top, FRect bounds, StringBuilder debug, HighlightAreas highLight, UbbPosition position, UbbSelectorPair selector, boolean showOnlySelectedContent, FUbbParagraphView.RenderDelegate delegate)
    {
        super.render(canvas, left, top, bounds, debug, highLight, position, selector, showOnlySelectedContent, delegate);
        // Registered again on every render, at the same left and top the glyph was drawn at.
        registerClickableArea(left, top, delegate);
    }
    
    @Override
    protected String getBitmapUrl()
    {
        // maxWidth is truncated to int, so 299.7 becomes 299.
        return getTypesetDelegate().getImageUrl(image.getImageId(), (int)getMaxWidth(), 0);
    }
    
    @Override
    protected int getPresetWidth()
    {
        // Zero or negative preset sizes become 1, so the reported size is always at least 1.
        return image.getPresetWidth() <= 0 ? 1 : image.getPresetWidth();
    }
    
    @Override
    protected int getPresetHeight()
    {
        return image.getPresetHeight() <= 0 ? 1 : image.getPresetHeight();
    }
    
    public String getImageId() {
        return image.getImageId();
    }
}
