/*
 * The size ratios are fixed at construction, while the LaTeX source can still be replaced.
 * FFormulaSpan multiplies each ratio by the paint's text size to get pixels.
 */
package com.vallenix.android.common.ubb.renderer;

/**
 * A [tex] formula: its LaTeX source and its size in em (0 when the tag gave none).
 */
public class FFormula extends FElement {

    private String latex;
    /**
     * Final, so a formula's size never changes after construction even when setLatex replaces the
     * source.
     */
    private final float widthRatio;
    private final float heightRatio;

    public FFormula(String latex, float widthRatio, float heightRatio) {
        this.latex = latex;
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
    }

    public String getLatex() {
        return latex;
    }

    public void setLatex(String latex) {
        this.latex = latex;
    }

    public float getWidthRatio() {
        return widthRatio;
    }

    public float getHeightRatio() {
        return heightRatio;
    }
}
