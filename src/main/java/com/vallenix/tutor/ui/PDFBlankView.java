/*
 * Page view with no document behind it, used in place of a rendered page: it has no text layer,
 * and both draw and update requests get a BlankPageTask built around this view. During measure and
 * layout it sizes the blackArea child and centers it as a 4:3 box inside the page.
 * getBlackAreaRect then reads that box's final bounds.
 */
package com.vallenix.tutor.ui;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

import com.vallenix.pdfrender.CancellableTaskDefinition;
import com.vallenix.pdfrender.PDFPageView;
import com.vallenix.pdfrender.TextWord;

import unnamed.BlankPageTask;

public class PDFBlankView extends PDFPageView {
    private View blackArea;

    protected PDFBlankView() {
        // All four base-class arguments are null, so this view carries no document or page data of
        // its own.
        super(null, null, null, null);
    }

    @Override
    protected TextWord[][] getText() {
        // Callers get null rather than an empty array, so they must handle a missing text layer.
        return null;
    }

    @Override
    protected CancellableTaskDefinition<Void, Void> getUpdatePageTask(Bitmap bitmap, int i, int i2, int i3, int i4,
                                                                      int i5, int i6) {
        return getVoidVoidCancellableTaskDefinition();
    }

    @Override
    protected CancellableTaskDefinition<Void, Void> getDrawPageTask(Bitmap bitmap, int i, int i2, int i3, int i4,
                                                                    int i5, int i6) {
        return getVoidVoidCancellableTaskDefinition();
    }

    /**
     * Each draw or update call gets a new task object, and the task holds a reference to this
     * view.
     */
    private CancellableTaskDefinition<Void, Void> getVoidVoidCancellableTaskDefinition() {
        return new BlankPageTask(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // adjust blackArea position
        if (blackArea != null) {
            // One unit is min(height/3, width/4), so the box is 4 units by 3 and fits both ways;
            // for 300 wide and 600 tall the unit is min(200, 75) = 75, giving 300 by 225.
            int blackWidth = Math.min((bottom - top) / 3, (right - left) / 4) * 4;
            int blackHeight = Math.min((bottom - top) / 3, (right - left) / 4) * 3;
            // Continuing the example with left 0, right 300, top 0 and bottom 600, the box starts
            // at x (300-300)/2 = 0 and y (600-225)/2 = 187.
            int horizontalMarginLeft = (left + right - blackWidth) / 2;
            int verticalMarginTop = (top + bottom - blackHeight) / 2;
            blackArea.layout(horizontalMarginLeft, verticalMarginTop,
                    horizontalMarginLeft + blackWidth, verticalMarginTop + blackHeight);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (blackArea != null) {
            // OR-ing the size into AT_MOST builds a measure spec that caps the child at the page
            // size held in mSize.
            blackArea.measure(mSize.x | MeasureSpec.AT_MOST, mSize.y | MeasureSpec.AT_MOST);
        }
    }

    public Rect getBlackAreaRect() {
        // blackArea must be set before this is called; a new Rect is built on each call.
        return new Rect(blackArea.getLeft(), blackArea.getTop(), blackArea.getRight(), blackArea.getBottom());
    }
}
