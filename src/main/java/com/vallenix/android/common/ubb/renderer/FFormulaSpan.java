/*
 * Draws a formula as a bitmap through FBitmapSpan. Its size is the formula's em ratios times the
 * paint's text size. The image comes from a URL that the typeset delegate builds from the LaTeX
 * source and the text size. After the normal bitmap draw, a shrunk formula also registers a
 * clickable area.
 */
package com.vallenix.android.common.ubb.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.vallenix.android.common.data.UbbView.HighlightAreas;
import com.vallenix.android.common.ubb.UbbPosition;
import com.vallenix.android.common.ubb.UbbSelectorPair;
import com.vallenix.android.common.ubb.view.FUbbParagraphView;

public class FFormulaSpan extends FBitmapSpan {
    private FFormula formula;

    public FFormulaSpan(FFormula formula, float maxWidth, FUbbParagraphView.TypesetDelegate typesetDelegate,
                        Paint paint) {
        super(maxWidth, typesetDelegate, paint);
        this.formula = formula;
    }

    @Override
    protected int getPresetWidth() {
        // A ratio of 2.5 at text size 32 gives 80. The cast truncates, so a ratio of 0 (no size in
        // the tag) gives 0, which becomes 1 so the preset size is never zero.
        int w = (int) (formula.getWidthRatio() * getPaint().getTextSize());
        return w > 0 ? w : 1;
    }

    @Override
    protected int getPresetHeight() {
        int h = (int) (formula.getHeightRatio() * getPaint().getTextSize());
        return h > 0 ? h : 1;
    }

    @Override
    public void render(Canvas canvas, float tx, float ty, FRect lineBounds, StringBuilder sb,
                       HighlightAreas hlAreas, UbbPosition uniqueSelector, UbbSelectorPair settings,
                       boolean isSplitedLine, FUbbParagraphView.RenderDelegate renderDelegate) {
        super.render(canvas, tx, ty, lineBounds, sb, hlAreas, uniqueSelector, settings, isSplitedLine,
                renderDelegate);
        // A click area is registered at the drawing origin only when isShrunk is true.
        if (isShrunk()) {
            registerClickableArea(tx, ty, renderDelegate);
        }
    }

    public String getLatex() {
        return formula.getLatex();
    }

    @Override
    protected String getBitmapUrl() {
        // The text size is truncated to an int, so sizes 32.0 and 32.7 ask for the same URL.
        return getTypesetDelegate().getFormulaUrl(formula.getLatex(), (int) getPaint().getTextSize());
    }
}
