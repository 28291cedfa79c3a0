/*
 * One laid-out line. typeset appends glyphs, and render draws them left to right after
 * indentBefore, advancing x by each glyph's width, with an optional ellipsis glyph drawn after
 * them. getBounds caches the line's width and vertical extent, and add clears that cache.
 */
package com.vallenix.android.common.ubb.renderer;

import android.graphics.Canvas;

import com.vallenix.android.common.data.UbbView.HighlightAreas;
import com.vallenix.android.common.ubb.UbbPosition;
import com.vallenix.android.common.ubb.UbbSelectorPair;
import com.vallenix.android.common.ubb.view.FUbbParagraphView;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行字符单元，负责行内的排列、缩进和绘制
 */
public class FLine extends FElement implements IRenderable
{
    private List<FGlyph> glyphs = new ArrayList<FGlyph>();
    
    private float indentBefore = 0F;
    private float indentAfter = 0F;
    
    /**
     * Cache for getBounds. The indent setters do not clear it, so indents must be set before
     * getBounds is first called, as newLine does.
     */
    private FRect bounds = null;
    
    private FGlyph ellipsis;
    private int blockNum;
    
    public FLine()
    {}
    
    public FLine(FGlyph ellipsis)
    {
        this.ellipsis = ellipsis;
    }
    
    public List<FGlyph> getGlyphs()
    {
        return glyphs;
    }
    
    public void add(FGlyph glyph)
    {
        glyphs.add(glyph);
        bounds = null;
    }
    
    @Override
    public void render(Canvas canvas, float left, float top, FRect bounds, StringBuilder debug, HighlightAreas highLight, UbbPosition position, UbbSelectorPair selector, boolean showOnlySelectedContent, FUbbParagraphView.RenderDelegate delegate)
    {
        // 可能需要处理负的行结构，干脆就调整top的值了，这样获得的bounds不用加负的top偏移量，而且绘画的y坐标还是正的.
        float y = top - getBounds().getY();
        float x = left + indentBefore;
        blockNum = 0;
        int i = 0;
        for (FGlyph glyph : glyphs)
        {
            // position is shared and changed in place, so each glyph sees its own index while it
            // renders.
            position.setfGlyphIndex(i);
            glyph.render(canvas, x, y, getBounds(), debug, highLight, position, selector, showOnlySelectedContent, delegate);
            x += glyph.getBounds().getWidth();
            blockNum += glyph.blockNum;
            i++;
        }
        
        if (ellipsis != null)
        {
            // The ellipsis renders with the last glyph's index still in position, and its blockNum
            // is not added.
            ellipsis.render(canvas, x, y, getBounds(), debug, highLight, position, selector, showOnlySelectedContent, delegate);
        }
    }
    
    @Override
    public FRect getBounds()
    {
        if (bounds == null)
        {
            float l = 0f + indentBefore;
            float t = 0f;
            float h = 0f;
            for (FGlyph glyph : glyphs)
            {
                FRect b = glyph.getBounds();
                // Tracks the topmost edge t, starting at baseline 0, and the extent h from t to
                // the lowest bottom. Glyphs (y -10, h 14) then (y -20, h 24) give t -10, h 14,
                // then t -20, h 24.
                float nt = Math.min(t, b.getY());
                h += t - nt;
                t = nt;
                h = Math.max(h, b.getHeight() + b.getY() - t);
                l += b.getWidth();
            }
            if (ellipsis != null)
            {
                FRect b = ellipsis.getBounds();
                float nt = Math.min(t, b.getY());
                h += t - nt;
                t = nt;
                h = Math.max(h, b.getHeight() + b.getY() - t);
                l += b.getWidth();
            }
            float r = l + indentAfter;
            bounds = new FRect(0f, t, r, h);
        }
        return bounds;
    }
    
    public void setIndentBefore(float indentBefore)
    {
        this.indentBefore = indentBefore;
    }
    
    public void setIndentAfter(float indentAfter)
    {
        this.indentAfter = indentAfter;
    }
    
    public int getBlockNum()
    {
        return blockNum;
    }
    
}
