/*
 * Base for indivisible glyphs. It paints per-glyph background fills before the subclass draws its
 * content. render first fills highlight areas, which are skipped in solution mode, and then the
 * selection area, which is drawn only in solution mode. Each fill spans the glyph's width and the
 * full height of the wrapping rectangle. Callers must set the glyph index on the shared
 * UbbPosition before render, because both checks compare that position. Subclasses call
 * super.render first, so the fills stay under their content. blockNum feeds the line's running
 * total and defaults to one.
 */
package com.vallenix.android.tutorcommon.ubb.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.vallenix.android.tutorcommon.data.UbbView.HighlightArea;
import com.vallenix.android.tutorcommon.data.UbbView.HighlightAreas;
import com.vallenix.android.tutorcommon.ubb.UbbPosition;
import com.vallenix.android.tutorcommon.ubb.UbbSelectorPair;
import com.vallenix.android.tutorcommon.ubb.view.ClickableElement;
import com.vallenix.android.tutorcommon.ubb.view.FUbbParagraphView;

/**
 * 不能再被分割的渲染单元 (text、attachment).
 */
public abstract class FGlyph extends FElement implements IRenderable {
    protected int blockNum = 1;
    /**
     * Selection fill colour with alpha 42 of 255, so it stays mostly transparent. drawSelectArea
     * reads this field directly, so a subclass that overrides getPaint does not change it.
     */
    private Paint paint = new Paint();
    
    protected FGlyph() {
        paint.setARGB(42, 130, 130, 255);
    }
    
    
	/**
	 * The y argument is the baseline, so adding the glyph's negative top offset gives its top
	 * edge. With baseline 36 and bounds y of -20, the clickable rect starts at 16.
	 */
	protected void registerClickableArea(float x, float y,
			FUbbParagraphView.RenderDelegate renderDelegate) {
		FRect bounds = getBounds();
		renderDelegate.registerClickableElement(new ClickableElement(this,
				new FRect(x, bounds.getY() + y, bounds.getWidth(),
						bounds.getHeight())));
	}

	@Override
	public void render(Canvas canvas, float x, float y, FRect wrappingRect,
			StringBuilder stringBuilder, HighlightAreas highlightAreas,
			UbbPosition rootUbbPosition, UbbSelectorPair selectorPair,
			boolean isSolution, FUbbParagraphView.RenderDelegate renderDelegate) {
		drawHighLightAreas(canvas, x, y, wrappingRect, rootUbbPosition,
				selectorPair, highlightAreas);
		drawSelectArea(canvas, x, y, wrappingRect, rootUbbPosition,
				selectorPair, isSolution);
	}
    
    private void drawHighLightAreas(Canvas canvas, float x, float y, FRect wrappingRect, UbbPosition rootUbbPosition, UbbSelectorPair selectorPair, HighlightAreas highlightAreas){
    	if(selectorPair == null || selectorPair.getIsSolution() || selectorPair.isHideAll()){
    		return;
    	}
        if(highlightAreas == null || highlightAreas.getHighlightAreaList() == null){
        	return;
        }
        Paint paint = new Paint();
    	for(HighlightArea highlightArea : highlightAreas.getHighlightAreaList()){
    		// A glyph is highlighted when its position lies in the half-open range that includes
    		// the up position and excludes the down position.
    		if(((rootUbbPosition.isAfter(highlightArea.getUpUbbPosition())) || rootUbbPosition.isSameWith(highlightArea.getUpUbbPosition()))
    			&& highlightArea.getDownUbbPosition().isAfter(rootUbbPosition)){
	    		paint.setColor(UbbSelectorPair.HighlightColor.getRealColor(highlightArea.getHighlightColorIntValue()));
	            canvas.drawRect(x, y + wrappingRect.getY(), 
	            			x + getBounds().getWidth(), y + wrappingRect.getY() + wrappingRect.getHeight(), paint);
    		}
    	}
    }
    
    private void drawSelectArea(Canvas canvas, float x, float y, FRect wrappingRect, UbbPosition rootUbbPosition, UbbSelectorPair selectorPair, boolean isSolution){
    	if(!isSolution){
    		return;
    	}
    	if(selectorPair == null || selectorPair.getSelectState() == UbbSelectorPair.SelectState.HIDE
    			 || selectorPair.getSelectState() == UbbSelectorPair.SelectState.HIGH_LIGHT || selectorPair.isHideAll() 
    			 || !rootUbbPosition.inSelectedArea(selectorPair)){
    		return;
    	}
    	
        canvas.drawRect(x, y + wrappingRect.getY(), 
        			x + getBounds().getWidth(), y + wrappingRect.getY() + wrappingRect.getHeight(), paint);
    }
    
    protected Paint getPaint() {
		return paint;
	}

    public int getBlockNum() {
        return blockNum;
    }

}
