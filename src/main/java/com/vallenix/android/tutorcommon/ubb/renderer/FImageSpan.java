/*
 * Glyph for an FImage. FBitmapSpan loads and draws the bitmap from the URL and preset size
 * supplied here. Each render also registers the drawn area with the render delegate, so taps can
 * be mapped back to this span.
 */
package com.vallenix.android.tutorcommon.ubb.renderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.vallenix.android.tutorcommon.data.UbbView.HighlightAreas;
import com.vallenix.android.tutorcommon.ubb.UbbPosition;
import com.vallenix.android.tutorcommon.ubb.UbbSelectorPair;
import com.vallenix.android.tutorcommon.ubb.view.FUbbParagraphView;

/**
 * A FImageSpan renders an image and registers it as clickable.
 */
public class FImageSpan extends FBitmapSpan {
    private FImage image;

    public FImageSpan(FImage image, float maxWidth, FUbbParagraphView.TypesetDelegate typesetDelegate,
                      Paint paint, Context context) {
        super(maxWidth, typesetDelegate, paint, context, true);
        this.image = image;
    }
    
    @Override
    public void render(Canvas canvas, float x, float y, FRect wrappingRect,
    		StringBuilder stringBuilder, HighlightAreas highlightAreas,
    		UbbPosition rootUbbPosition, UbbSelectorPair selectorPair,
    		boolean isSolution, FUbbParagraphView.RenderDelegate renderDelegate) {
        super.render(canvas, x, y, wrappingRect, stringBuilder,
    			highlightAreas, rootUbbPosition, selectorPair, isSolution,
    			renderDelegate);
    	registerClickableArea(x, y, renderDelegate);
    }

    @Override
    protected String getBitmapUrl() {
        // Asks the delegate for the URL of this image id, with the maximum width truncated to an
        // int.
        return this.getTypesetDelegate().getImageUrl(this.image.getImageId(), (int) this.getMaxWidth(), 0);
    }
    
    @Override
    protected int getPresetWidth(){
    	// Presets of zero or below become 1, so the size never collapses to zero: a preset width
    	// of 0 yields 1, while 480 stays 480.
    	return image.getPresetWidth() <= 0 ?  1 : image.getPresetWidth();
    }
    
    @Override
    protected int getPresetHeight(){
    	return image.getPresetHeight() <= 0 ? 1 :  image.getPresetHeight();
    }

    public String getImageId() {
        return this.image.getImageId();
    }
    
}
