/*
 * Holds a document's layout settings and its paragraphs in the order they were added. The settings
 * are padding on all four sides, the space between paragraphs and between lines, the width, the
 * font size, the text colour and a fixed-width flag. Each setting is a plain value with a getter
 * and a setter. Nothing here does layout or checks ranges, so zero or negative values are stored
 * as given.
 */
package com.vallenix.android.common.ubb.renderer;

import java.util.ArrayList;
import java.util.List;

public class FDocument extends FElement {
    private float paddingTop = 0;
    private float paddingBottom = 0;
    private float paddingLeft = 0;
    private float paddingRight = 0;

    /**
     * Both spacings default to 6, in the same units the caller uses for width and fontSize.
     */
    private float paragraphSpace = 6;
    private float lineSpace = 6;

    private float width = 420;
    private float fontSize = 32;
    /**
     * Packed ARGB int as Android colours use; the default 0xff000000 is opaque black.
     */
    private int textColor = 0xff000000;
    /**
     * Starts true; setFixedWidth and isFixedWidth only store and return it.
     */
    private boolean fixedWidth = true;

    /**
     * getParagraphs returns this list itself, so changes a caller makes to it change the document.
     */
    private List<FParagraph> paras = new ArrayList<FParagraph>();

    /**
     * Appends with no check for null or duplicates, so the same paragraph can appear twice.
     */
    public void addParagraph(FParagraph p) {
        paras.add(p);
    }

    public List<FParagraph> getParagraphs() {
        return paras;
    }

    public void setFixedWidth(boolean fixedWidth) {
        this.fixedWidth = fixedWidth;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public float getPaddingTop() {
        return paddingTop;
    }

    public void setPaddingTop(float paddingTop) {
        this.paddingTop = paddingTop;
    }

    public float getPaddingBottom() {
        return paddingBottom;
    }

    public void setPaddingBottom(float paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public float getPaddingLeft() {
        return paddingLeft;
    }

    public void setPaddingLeft(float paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public float getPaddingRight() {
        return paddingRight;
    }

    public void setPaddingRight(float paddingRight) {
        this.paddingRight = paddingRight;
    }

    public float getParagraphSpace() {
        return paragraphSpace;
    }

    public void setParagraphSpace(float paragraphSpace) {
        this.paragraphSpace = paragraphSpace;
    }

    public float getLineSpace() {
        return lineSpace;
    }

    public void setLineSpace(float lineSpace) {
        this.lineSpace = lineSpace;
    }

    public boolean isFixedWidth() {
        return fixedWidth;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
