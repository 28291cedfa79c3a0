/*
 * Reserves inline space for a fill-in blank and, on its first render, places the matching
 * FBlankText edit view over that space. The preset size comes from the blank's size and the
 * paint's text size. render then builds layout params from the bounds and the delegate's top
 * offset, gives the view its bound and text size, and makes it visible. The rendered flag makes
 * the positioning happen only once per span, even though drawing repeats.
 */
package com.vallenix.android.common.ubb.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.vallenix.android.common.data.UbbView.HighlightAreas;
import com.vallenix.android.common.ubb.UbbPosition;
import com.vallenix.android.common.ubb.UbbSelectorPair;
import com.vallenix.android.common.ubb.view.FUbbParagraphView;
import com.vallenix.android.common.util.UIUtils;

public class FBlankSpan extends FInputSpan {
    private static final int MARGIN_H = UIUtils.dip2pix(4);
    private static final float RATIO_HEIGHT = 1.8f;

    private FBlank input;
    private boolean rendered;

    public FBlankSpan(FBlank input, float maxWidth, FUbbParagraphView.TypesetDelegate typesetDelegate,
                      Paint paint) {
        super(maxWidth, typesetDelegate, paint);
        this.input = input;
    }

    @Override
    public void render(Canvas canvas, float tx, float ty, FRect lineBounds, StringBuilder sb,
                       HighlightAreas hlAreas, UbbPosition uniqueSelector, UbbSelectorPair settings,
                       boolean isSplitedLine, FUbbParagraphView.RenderDelegate renderDelegate) {
        super.render(canvas, tx, ty, lineBounds, sb, hlAreas, uniqueSelector, settings, isSplitedLine,
                renderDelegate);
        if (!rendered) {
            FRect bounds = getBounds();
            // The view is inset by MARGIN_H on each side, so it is narrower than the span's bounds
            // by two margins.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) bounds.getWidth() - MARGIN_H * 2,
                    (int) bounds.getHeight());
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            layoutParams.leftMargin = (int) tx + MARGIN_H;
            // Adding the delegate's top offset and the bounds' y to ty gives the view's top
            // margin. The view is looked up by the blank's document-wide index.
            float topLine = getTypesetDelegate().getTopOffset() + ty;
            float top = topLine + bounds.getY();
            layoutParams.topMargin = (int) top;

            FBlankText blankText = getTypesetDelegate().getBlank(input.getIndex());
            blankText.setBound(new FRect(tx, top, getPresetWidth(),
                    getPresetHeight() + getTypesetDelegate().getLineSpace()));
            blankText.resize(getPaint().getTextSize());
            blankText.setLayoutParams(layoutParams);
            if (blankText.getVisibility() == View.GONE) {
                blankText.setVisibility(View.VISIBLE);
            }
            rendered = true;
        }
    }

    @Override
    protected int getPresetWidth() {
        // Each character of size counts as half the text size, plus three view paddings and two
        // margins. For example, size 4 with 40px text gives 4*40/2 = 80 before padding and margins
        // are added.
        int width = (int) (input.getSize() * getPaint().getTextSize()) / 2
                + FBlankText.PADDING_H * 3 + MARGIN_H * 2;
        return width < 0 ? 0 : width;
    }

    @Override
    protected int getPresetHeight() {
        int height = (int) (RATIO_HEIGHT * getPaint().getTextSize());
        return height < 0 ? 0 : height;
    }
}
