/*
 * Connects the paragraph views of one FUbbView to that view. Image, formula, label and click
 * requests go to its abstract hooks, and blanks come from its blankList. Values that depend on
 * earlier paragraphs are derived from shared state: getRemainingLineCount relies on paragraphs
 * having registered their line counts, and getTopOffset relies on earlier paragraph views already
 * having a measured height.
 */
package com.vallenix.android.tutorcommon.ubb.view;

import android.graphics.Bitmap;
import android.util.SparseIntArray;

import com.vallenix.android.tutorcommon.ubb.renderer.FBlankText;
import com.vallenix.android.tutorcommon.ubb.renderer.FElement;
import com.vallenix.android.tutorcommon.ubb.renderer.FLabel;

/**
 * Tracks line counts per paragraph index to enforce maxLines across paragraphs.
 */
class UbbViewParagraphDelegate implements FUbbParagraphView.UbbParagraphDelegate {

    final FUbbView ubbView;
    /**
     * Keyed by paragraph index; an entry is overwritten when a paragraph registers again and is
     * never removed here.
     */
    private SparseIntArray lineCounts;

    UbbViewParagraphDelegate(FUbbView view) {
        ubbView = view;
        lineCounts = new SparseIntArray();
    }

    @Override
    public void registerLineCount(int paragraphIndex, int lineCount) {
        lineCounts.put(paragraphIndex, lineCount);
    }

    @Override
    public int getRemainingLineCount(int paragraphIndex) {
        // Paragraphs not yet measured count as zero lines. For example, maxLines 5 with earlier
        // counts 2 and 4 gives -1.
        int remaining = ubbView.maxLines;
        for (int i = 0; i < paragraphIndex; i++) {
            // -1 marks an index with no registered count.
            int value = lineCounts.get(i, -1);
            if (value != -1) {
                remaining -= value;
            }
        }
        return remaining;
    }

    @Override
    public String getImageUrl(String src, int width, int height) {
        return ubbView.getImageUrl(src, width, height);
    }

    @Override
    public String getFormulaUrl(String latex, int textSize) {
        return ubbView.getFormulaUrl(latex, textSize);
    }

    @Override
    public Bitmap drawLabel(FLabel label) {
        return ubbView.drawLabel(label.getLabel(), label.getBackgroundResourceId());
    }

    @Override
    public FBlankText getBlank(int index) {
        // Index must be below blankCount, or get throws.
        return ubbView.blankList.get(index);
    }

    @Override
    public int getTopOffset(int paragraphIndex) {
        int result = 0;
        for (int i = 0; i < paragraphIndex; i++) {
            // Sums the heights and lineSpace gaps of the earlier paragraph views. For example,
            // heights 40 and 60 with lineSpace 8 give 116.
            result += ubbView.getLineSpace() + ubbView.paper.getChildAt(i).getHeight();
        }
        return result;
    }

    @Override
    public void onClick(FElement element) {
        ubbView.onClick(element);
    }

}
