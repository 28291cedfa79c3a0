/*
 * Serves the typesetting of one FUbbParagraphView. refresh chooses between a new typeset and a
 * plain redraw. Resource and blank requests go to the paragraph's delegate, which FUbbView sets to
 * its shared UbbViewParagraphDelegate. The top offset and line space come from the paragraph's own
 * index and setting.
 */
package com.vallenix.android.tutorcommon.ubb.view;

import android.graphics.Bitmap;

import com.vallenix.android.tutorcommon.ubb.renderer.FBlankText;
import com.vallenix.android.tutorcommon.ubb.renderer.FLabel;

/**
 * Bridges typeset callbacks to the view and its paragraph delegate. Calls need delegate to be set.
 */
class ViewTypesetDelegate implements FUbbParagraphView.TypesetDelegate {

    final FUbbParagraphView paragraphView;

    ViewTypesetDelegate(FUbbParagraphView view) {
        paragraphView = view;
    }

    @Override
    public void refresh(boolean relayout) {
        // A relayout clears the cached bounds before requestLayout, which forces a new typeset in
        // onMeasure. Otherwise only a redraw happens.
        if (relayout) {
            paragraphView.bounds = null;
            paragraphView.requestLayout();
        } else {
            paragraphView.invalidate();
        }
    }

    @Override
    public String getImageUrl(String src, int width, int height) {
        return paragraphView.delegate.getImageUrl(src, width, height);
    }

    @Override
    public String getFormulaUrl(String latex, int textSize) {
        return paragraphView.delegate.getFormulaUrl(latex, textSize);
    }

    @Override
    public Bitmap drawLabel(FLabel label) {
        return paragraphView.delegate.drawLabel(label);
    }

    @Override
    public FBlankText getBlank(int index) {
        return paragraphView.delegate.getBlank(index);
    }

    @Override
    public int getTopOffset() {
        // The paragraph's index must match its position in the paper layout, since the offset sums
        // the views before it.
        return paragraphView.delegate.getTopOffset(paragraphView.index);
    }

    @Override
    public int getLineSpace() {
        // Truncates the float line space to whole pixels.
        return (int) paragraphView.getLineSpace();
    }

}
