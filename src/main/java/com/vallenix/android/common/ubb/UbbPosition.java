/*
 * Records one caret or selection point in a laid-out ubb view as nested indices (paragraph, line,
 * glyph, text span), each with a pixel offset, plus the view origin and scroll. getX and getY add
 * those offsets into on-screen coordinates, and getBlockIndex flattens the position into one block
 * count. isAfter, isSameWith and isHorizonalAfter order two positions by their indices, all
 * applying the rule that a caret at the right edge of a span counts as the next text index.
 * inSelectedArea combines these comparisons against an UbbSelectorPair. Instances are mutable, and
 * copy and getCopy take snapshots, with copy keeping the target's own screen placement.
 */
package com.vallenix.android.common.ubb;

import com.vallenix.android.common.font.FontPlugin;
import com.vallenix.android.common.util.UIUtils;

public class UbbPosition {
    /**
     * Twelve dip, converted to pixels by UIUtils.dip2pix once when the class is initialised and
     * shared by all instances.
     */
    public final static float BLANK_AREA_OFFSET_THRESHOLD = UIUtils.dip2pix(12);

    /**
     * The view origin on screen. Together with fUbbViewY and fScrollY it is read only by getX and
     * getY, and copy() leaves all three untouched.
     */
    private float fUbbViewX = 0;
    private float fUbbViewY = 0;
    private float fScrollY = 0;

    /**
     * The paragraph, line, glyph and text indices nest from outer to inner. isAfter and isSameWith
     * compare them in that order, while each matching offset feeds the x or y sums.
     */
    private int   fParagraphIndex         = 0;
    private float fParagraphOffset        = 0;
    private int   fLineIndex              = 0;
    private float fLineOffset             = 0;
    private int   fGlyphIndex             = 0;
    private float fGlyphOffset            = 0;
    private int   fTextIndex              = 0;
    private float fTextOffset             = 0;
    /**
     * The caret's distance from the left of the current glyph or text span. When it exactly equals
     * fGlyphWidthOrFTextWidth and that width is positive, the caret counts as past the span.
     */
    private float offsetInFGlyphOrFTextSpan   = 0;
    private float fGlyphWidthOrFTextWidth = 0;
    private float fLineWidth              = 0;
    private float fLineHeight             = 0;

    private boolean inFTextSpan      = false;
    /**
     * Has no setter. Only the full constructor and getCopy set it, and copy() keeps the target's
     * own value.
     */
    private boolean inBlankArea      = false;

    /**
     * The sum of these two fields is the flat block index before the right-edge adjustment in
     * getBlockIndex.
     */
    private int     blockNumBeforeFParagraph  = 0;
    private int     blockIndexInFParagraph    = 0;

    private int fontSize;
    
    /**
     * Parameters are positional, and getCopy passes fields in exactly this order. offsetInFGlyph
     * and glyphWidth fill offsetInFGlyphOrFTextSpan and fGlyphWidthOrFTextWidth, so swapping two
     * same-typed floats would still compile.
     */
    public UbbPosition(float fUbbViewX, float fUbbViewY, float fScrollY,
            int fParagraphIndex, float fParagraphOffset, int fLineIndex,
            float fLineOffset, int fGlyphIndex, float fGlyphOffset,
            int fTextIndex, float fTextOffset, float offsetInFGlyph,
            float glyphWidth, float lineWidth, float lineHeight,
            boolean inFTextSpan, boolean inBlankArea,
            int blockNumBeforeFParagraph, int blockIndexInFParagraph, int fontSize) {
        this.fUbbViewX = fUbbViewX;
        this.fUbbViewY = fUbbViewY;
        this.fScrollY = fScrollY;
        this.fParagraphIndex = fParagraphIndex;
        this.fParagraphOffset = fParagraphOffset;
        this.fLineIndex = fLineIndex;
        this.fLineOffset = fLineOffset;
        this.fGlyphIndex = fGlyphIndex;
        this.fGlyphOffset = fGlyphOffset;
        this.fTextIndex = fTextIndex;
        this.fTextOffset = fTextOffset;
        this.offsetInFGlyphOrFTextSpan = offsetInFGlyph;
        this.fGlyphWidthOrFTextWidth = glyphWidth;
        this.fLineWidth = lineWidth;
        this.fLineHeight = lineHeight;
        this.inFTextSpan = inFTextSpan;
        this.inBlankArea = inBlankArea;
        this.blockNumBeforeFParagraph = blockNumBeforeFParagraph;
        this.blockIndexInFParagraph = blockIndexInFParagraph;
        this.fontSize = fontSize;
    }
    
    /**
     * The font size is captured when the object is built. A later font change does not update it.
     */
    public UbbPosition() {
        // All other fields keep their Java defaults. A fresh position therefore sits at paragraph,
        // line, glyph and text index 0, with every offset 0 and both flags false.
        fontSize = FontPlugin.getInstance().getSize();
    }

    public int getfParagraphIndex() {
        return fParagraphIndex;
    }

    public float getfParagraphOffset() {
        return fParagraphOffset;
    }

    public int getfLineIndex() {
        return fLineIndex;
    }

    public float getfLineOffset() {
        return fLineOffset;
    }

    public int getfGlyphIndex() {
        return fGlyphIndex;
    }

    public float getfGlyphOffset() {
        return fGlyphOffset;
    }

    public int getfTextIndex() {
        return fTextIndex;
    }

    public float getfTextOffset() {
        return fTextOffset;
    }

    public float getOffsetInFGlyphOrFTextSpan() {
        return offsetInFGlyphOrFTextSpan;
    }

    public float getfGlyphWidthOrFTextWidth() {
        return fGlyphWidthOrFTextWidth;
    }

    public float getfLineWidth() {
        return fLineWidth;
    }

    public float getfLineHeight() {
        return fLineHeight;
    }

    public boolean isInFTextSpan() {
        return inFTextSpan;
    }

    public boolean isInBlankArea() {
        return inBlankArea;
    }

    public int getBlockNumBeforeFParagraph() {
        return blockNumBeforeFParagraph;
    }

    public int getBlockIndexInFParagraph() {
        return blockIndexInFParagraph;
    }

    public int getFontSize() {
        return fontSize;
    }

    /**
     * The view origin and scroll have setters but no getters here, and their only readers are getX
     * and getY.
     */
    public void setfUbbViewX(float fUbbViewX) {
        this.fUbbViewX = fUbbViewX;
    }

    public void setfUbbViewY(float fUbbViewY) {
        this.fUbbViewY = fUbbViewY;
    }

    public void setfScrollY(float fScrollY) {
        this.fScrollY = fScrollY;
    }

    public void setfParagraphIndex(int fParagraphIndex) {
        this.fParagraphIndex = fParagraphIndex;
    }

    public void setfParagraphOffset(float fParagraphOffset) {
        this.fParagraphOffset = fParagraphOffset;
    }

    public void setfLineIndex(int fLineIndex) {
        this.fLineIndex = fLineIndex;
    }

    public void setfLineOffset(float fLineOffset) {
        this.fLineOffset = fLineOffset;
    }

    public void setfGlyphIndex(int fGlyphIndex) {
        this.fGlyphIndex = fGlyphIndex;
    }

    public void setfGlyphOffset(float fGlyphOffset) {
        this.fGlyphOffset = fGlyphOffset;
    }

    public void setfTextIndex(int fTextIndex) {
        this.fTextIndex = fTextIndex;
    }

    public void setfTextOffset(float fTextOffset) {
        this.fTextOffset = fTextOffset;
    }

    public void setOffsetInFGlyphOrFTextSpan(float offsetInFGlyphOrFTextSpan) {
        this.offsetInFGlyphOrFTextSpan = offsetInFGlyphOrFTextSpan;
    }

    public void setfGlyphWidthOrFTextWidth(float fGlyphWidthOrFTextWidth) {
        this.fGlyphWidthOrFTextWidth = fGlyphWidthOrFTextWidth;
    }

    public void setInFTextSpan(boolean inFTextSpan) {
        this.inFTextSpan = inFTextSpan;
    }

    public void setfLineWidth(float fLineWidth) {
        this.fLineWidth = fLineWidth;
    }

    public void setfLineHeight(float fLineHeight) {
        this.fLineHeight = fLineHeight;
    }

    public void setBlockNumBeforeFParagraph(int blockNumBeforeFParagraph) {
        this.blockNumBeforeFParagraph = blockNumBeforeFParagraph;
    }

    public void setBlockIndexInFParagraph(int blockIndexInFParagraph) {
        this.blockIndexInFParagraph = blockIndexInFParagraph;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    /**
     * This copies layout fields but not fUbbViewX, fUbbViewY, fScrollY or inBlankArea, which keep
     * their current values. getCopy, by contrast, copies every field.
     */
    public void copy(UbbPosition ubbPosition) {
        // The source must be non-null. It is read field by field, and a null argument throws
        // NullPointerException before any field changes.
        this.fParagraphIndex = ubbPosition.fParagraphIndex;
        this.fParagraphOffset = ubbPosition.fParagraphOffset;
        this.fLineIndex = ubbPosition.fLineIndex;
        this.fLineOffset = ubbPosition.fLineOffset;
        this.fGlyphIndex = ubbPosition.fGlyphIndex;
        this.fGlyphOffset = ubbPosition.fGlyphOffset;
        this.fTextIndex = ubbPosition.fTextIndex;
        this.fTextOffset = ubbPosition.fTextOffset;
        this.offsetInFGlyphOrFTextSpan = ubbPosition.offsetInFGlyphOrFTextSpan;
        this.fGlyphWidthOrFTextWidth = ubbPosition.fGlyphWidthOrFTextWidth;
        this.fLineWidth = ubbPosition.fLineWidth;
        this.fLineHeight = ubbPosition.fLineHeight;
        this.inFTextSpan = ubbPosition.inFTextSpan;
        this.blockNumBeforeFParagraph = ubbPosition.blockNumBeforeFParagraph;
        this.blockIndexInFParagraph = ubbPosition.blockIndexInFParagraph;
        this.fontSize = ubbPosition.fontSize;
    }
    
    public UbbPosition getCopy() {
        // Every field, including inBlankArea and the view origin, goes to the full constructor, so
        // the copy shares no state with this object.
        UbbPosition ubbPosition = new UbbPosition(fUbbViewX, fUbbViewY, fScrollY,
                fParagraphIndex, fParagraphOffset, fLineIndex, fLineOffset,
                fGlyphIndex, fGlyphOffset, fTextIndex, fTextOffset,
                offsetInFGlyphOrFTextSpan, fGlyphWidthOrFTextWidth,
                fLineWidth, fLineHeight, inFTextSpan, inBlankArea,
                blockNumBeforeFParagraph, blockIndexInFParagraph, fontSize);
        return ubbPosition;
    }
    
    /**
     * For example, view x 10, glyph offset 40, text offset 5 and 3 inside the span give 58.
     */
    public float getX() {
        // This is the absolute x: the view origin plus the offsets of glyph, text and the position
        // inside the span.
        return fUbbViewX + fGlyphOffset + fTextOffset + offsetInFGlyphOrFTextSpan;
    }
    
    /**
     * For example, view y 100, scroll 30, paragraph offset 200 and line offset 20 give 290.
     */
    public float getY() {
        // fScrollY is subtracted, so the result is the on-screen y of the line top after
        // scrolling.
        return fUbbViewY - fScrollY + fParagraphOffset + fLineOffset;
    }
    
    /**
     * This is the same sum as getX without fUbbViewX, so it measures from the view's left edge.
     * With the example under getX the result is 48.
     */
    public float getXInUbbView() {
        return fGlyphOffset + fTextOffset + offsetInFGlyphOrFTextSpan;
    }

    /**
     * For example, 7 blocks before the paragraph, index 2 within it and a caret at the span's
     * right edge give 10.
     */
    public int getBlockIndex() {
        // A caret sitting exactly at the right edge of a non-empty glyph or text span counts as
        // being past that block. For example, offset 20 with width 20 adds 1. A zero width never
        // adds 1.
        return blockNumBeforeFParagraph + blockIndexInFParagraph
                + ((offsetInFGlyphOrFTextSpan == fGlyphWidthOrFTextWidth && fGlyphWidthOrFTextWidth > 0) ? 1 : 0);
    }
    
    /**
     * Take up at text index 2 and down at text index 4, both at offset 0 in one glyph. A caret at
     * index 3 is inside, but index 3 at its right edge adjusts to 4 and falls outside.
     */
    public boolean inSelectedArea(UbbSelectorPair selectors) {
        // Neither selector position is checked for null, and a missing one throws
        // NullPointerException inside isAfter.
        UbbPosition upUbbSelectorPosition = selectors.getUpUbbSelectorPosition();
        UbbPosition downUbbSelectorPosition = selectors.getDownUbbSelectorPosition();
        // The range is half-open, covering from the up selector inclusive to the down selector
        // exclusive. It assumes the up selector is not after the down selector.
        return (this.isAfter(upUbbSelectorPosition) || this.isSameWith(upUbbSelectorPosition)) && downUbbSelectorPosition.isAfter(this);
    }

    /**
     * This is a strict ordering: paragraph first, then line, then glyph, then the adjusted text
     * index. Equal positions return false, and x offsets inside a span are not compared.
     */
    public boolean isAfter(UbbPosition ubbPosition) {
        // Each level decides only when it differs, so a later paragraph is after another
        // regardless of its line, glyph or text index.
        if (this.fParagraphIndex > ubbPosition.getfParagraphIndex()) {
            return true;
        }
        if (this.fParagraphIndex < ubbPosition.getfParagraphIndex()) {
            return false;
        }
        if (this.fLineIndex > ubbPosition.getfLineIndex()) {
            return true;
        }
        if (this.fLineIndex < ubbPosition.getfLineIndex()) {
            return false;
        }
        if (this.fGlyphIndex > ubbPosition.getfGlyphIndex()) {
            return true;
        }
        if (this.fGlyphIndex < ubbPosition.getfGlyphIndex()) {
            return false;
        }
        // This uses the same right-edge rule as getBlockIndex, so the end of span k ties with the
        // start of span k+1 only when that start is at fTextIndex k+1.
        int selfTextPosition = this.fTextIndex + ((this.offsetInFGlyphOrFTextSpan == this.fGlyphWidthOrFTextWidth && this.fGlyphWidthOrFTextWidth > 0) ? 1 : 0);
        int ubbPositionTextPosition = ubbPosition.getfTextIndex() + ((ubbPosition.getOffsetInFGlyphOrFTextSpan() == ubbPosition.getfGlyphWidthOrFTextWidth() && ubbPosition.getfGlyphWidthOrFTextWidth() > 0) ? 1 : 0);
        // For example, text 3 at offset 20 with width 20 adjusts to 4 and ties with text 4 at
        // offset 0. Neither is after the other, and isSameWith returns true for the pair.
        if (selfTextPosition > ubbPositionTextPosition) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * This compares only glyph and text order and ignores paragraph and line. It is meaningful
     * only for two positions on the same line.
     */
    public boolean isHorizonalAfter(UbbPosition ubbPosition) {
        // For example, glyph 1 text 0 is after glyph 0 text 9, because the glyph index decides
        // before text is looked at.
        if (this.fGlyphIndex > ubbPosition.getfGlyphIndex()) {
            return true;
        }
        if (this.fGlyphIndex < ubbPosition.getfGlyphIndex()) {
            return false;
        }
        int selfTextPosition = this.fTextIndex + ((this.offsetInFGlyphOrFTextSpan == this.fGlyphWidthOrFTextWidth && this.fGlyphWidthOrFTextWidth > 0) ? 1 : 0);
        int ubbPositionTextPosition = ubbPosition.getfTextIndex() + ((ubbPosition.getOffsetInFGlyphOrFTextSpan() == ubbPosition.getfGlyphWidthOrFTextWidth() && ubbPosition.getfGlyphWidthOrFTextWidth() > 0) ? 1 : 0);
        if (selfTextPosition > ubbPositionTextPosition) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Equality uses the same edge-adjusted text index as isAfter, so two carets at different x
     * offsets inside one span compare equal.
     */
    public boolean isSameWith(UbbPosition ubbPosition) {
        if (this.fParagraphIndex == ubbPosition.getfParagraphIndex() && this.fLineIndex == ubbPosition.getfLineIndex() && this.fGlyphIndex == ubbPosition.getfGlyphIndex()) {
            // The edge test uses exact float equality. An offset of 19.99 inside a span of width
            // 20 therefore stays on fTextIndex and does not count as the span's end.
            int selfTextPosition = this.fTextIndex + ((this.offsetInFGlyphOrFTextSpan == this.fGlyphWidthOrFTextWidth && this.fGlyphWidthOrFTextWidth > 0) ? 1 : 0);
            int ubbPositionTextPosition = ubbPosition.getfTextIndex() + ((ubbPosition.getOffsetInFGlyphOrFTextSpan() == ubbPosition.getfGlyphWidthOrFTextWidth() && ubbPosition.getfGlyphWidthOrFTextWidth() > 0) ? 1 : 0);
            if (selfTextPosition == ubbPositionTextPosition) {
                return true;
            }
        }
        
        // Any difference in paragraph, line or glyph index reaches this false without text being
        // compared.
        return false;
    }
}
