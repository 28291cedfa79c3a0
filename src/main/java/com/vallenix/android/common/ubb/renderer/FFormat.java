/*
 * Stores four indent amounts, all starting at 0, and an ellipsis text that starts as three dots.
 * It only keeps these values for other code to read; it does no layout and checks no ranges.
 */
package com.vallenix.android.common.ubb.renderer;

public class FFormat {
    private float indentBefore = 0;
    private float indentAfter  = 0;
    private float firstLineIndentBefore = 0;
    private float lastLineIndentAfter = 0;
	/**
	 * setEllipsis stores whatever it is given, null included, so a null can come back from
	 * getEllipsis.
	 */
	private String ellipsis = "...";

    public String getEllipsis() {
        return ellipsis;
    }

    public void setEllipsis(String ellipsis) {
        this.ellipsis = ellipsis;
    }

    public float getIndentBefore() {
        return indentBefore;
    }

    public void setIndentBefore(float indentBefore) {
        this.indentBefore = indentBefore;
    }

    public float getIndentAfter() {
        return indentAfter;
    }

    public void setIndentAfter(float indentAfter) {
        this.indentAfter = indentAfter;
    }

    public float getFirstLineIndentBefore() {
        return firstLineIndentBefore;
    }

    public void setFirstLineIndentBefore(float firstLineIndentBefore) {
        this.firstLineIndentBefore = firstLineIndentBefore;
    }

    public float getLastLineIndentAfter() {
        return lastLineIndentAfter;
    }

    public void setLastLineIndentAfter(float lastLineIndentAfter) {
        this.lastLineIndentAfter = lastLineIndentAfter;
    }
}
