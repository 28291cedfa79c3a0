/*
 * A typeset line. FParagraph appends glyphs with add, reads the cached bounds to decide wrapping,
 * and then calls render. render lays the glyphs out left to right from the indent and draws an
 * optional ellipsis after them. Bounds are measured from the baseline: y is the highest top (zero
 * or negative) and height reaches down to the lowest bottom. render also records each glyph's
 * index on the shared position before drawing it and rebuilds blockNum, so getBlockNum is
 * meaningful only after a render.
 */
package com.vallenix.android.tutorcommon.ubb.renderer;

import android.graphics.Canvas;

import com.vallenix.android.tutorcommon.data.UbbView.HighlightAreas;
import com.vallenix.android.tutorcommon.ubb.UbbPosition;
import com.vallenix.android.tutorcommon.ubb.UbbSelectorPair;
import com.vallenix.android.tutorcommon.ubb.view.FUbbParagraphView;

import java.util.ArrayList;
import java.util.List;

/**
 * FLine represents a linear block of FElements.
 */
public class FLine extends FElement implements IRenderable {
    private List<FGlyph> glyphs;
    private float indentBefore;
    private float indentAfter;
    private FGlyph ellipsis;
    private FRect bounds;
    private int blockNum;

    public FLine() {
        this(null);
    }

    public FLine(FGlyph ellipsis) {
        this.glyphs = new ArrayList<FGlyph>();
        this.indentBefore = 0.0f;
        this.indentAfter = 0.0f;
        this.bounds = null;
        this.ellipsis = ellipsis;
    }

    /**
     * Returns the live list; adding to it directly skips the cache reset that add performs.
     */
    public List<FGlyph> getGlyphs() {
        return this.glyphs;
    }

    public void add(FGlyph glyph) {
    	glyphs.add(glyph);
        this.bounds = null;
    }

    @Override
    public void render(Canvas canvas, float x, float y, FRect wrappingRect,
    		StringBuilder stringBuilder, HighlightAreas highlightAreas,
    		UbbPosition rootUbbPosition, UbbSelectorPair selectorPair,
    		boolean isSolution, FUbbParagraphView.RenderDelegate renderDelegate) {
        // Bounds y is zero or negative, so top is the baseline, placed below y by the tallest
        // ascent. Each glyph receives the line bounds as its wrapping rect, so its fills span the
        // full line height.
        float top = y - this.getBounds().getY();
        x += this.indentBefore;
        int glyphIndex = 0;
        blockNum = 0;
        for (FGlyph glyph : this.glyphs) {
        	rootUbbPosition.setfGlyphIndex(glyphIndex);
            glyph.render(canvas, x, top, this.getBounds(), stringBuilder,
        			highlightAreas, rootUbbPosition, selectorPair, isSolution,
        			renderDelegate);
            x += glyph.getBounds().getWidth();
            blockNum += glyph.blockNum;
            glyphIndex++;
        }

        // No new glyph index is set before the ellipsis is drawn.
        if (this.ellipsis != null) {
            this.ellipsis.render(canvas, x, top, this.getBounds(), stringBuilder,
        			highlightAreas, rootUbbPosition, selectorPair, isSolution,
        			renderDelegate);
        }
    }

    @Override
    public FRect getBounds() {
        if (this.bounds == null) {
            float width = 0.0f + this.indentBefore;
            float height = 0.0f;
            float y = 0.0f;

            // Example: a glyph at y -20 with height 25, then one at y -30 with height 30, gives y
            // -30 and height 35, which is the span from -30 down to 5.
            for (FGlyph glyph : this.glyphs) {
                FRect gb = glyph.getBounds();
                // Height runs from the minimum top found so far to the lowest bottom; a glyph that
                // raises the top extends the height recorded so far by the same amount.
                height += y - Math.min(y, gb.getY());
                y = Math.min(y, gb.getY());
                height = Math.max(height, gb.getY() + gb.getHeight() - y);
                width += gb.getWidth();
            }

            if (this.ellipsis != null) {
                FRect gb = this.ellipsis.getBounds();
                height += y - Math.min(y, gb.getY());
                y = Math.min(y, gb.getY());
                height = Math.max(height, gb.getY() + gb.getHeight() - y);
                width += gb.getWidth();
            }

            width += this.indentAfter;
            this.bounds = new FRect(0.0f, y, width, height);            
        }

        return this.bounds;
    }

    public void setIndentBefore(float indentBefore) {
        this.indentBefore = indentBefore;
    }
    
    public void setIndentAfter(float indentAfter) {
        this.indentAfter = indentAfter;
    }

    public int getBlockNum() {
        return blockNum;
    }

}
