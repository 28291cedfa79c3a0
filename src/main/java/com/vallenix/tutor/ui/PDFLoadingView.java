/*
 * Page view with no document behind it, shown while a page loads. It has no text layer, and both
 * draw and update requests get a LoadingPageTask built around this view. The loadingArea child,
 * once set, is capped at the page size in onMeasure and then stretched over the whole layout
 * bounds in onLayout.
 */
package com.vallenix.tutor.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.vallenix.pdfrender.CancellableTaskDefinition;
import com.vallenix.pdfrender.PDFPageView;
import com.vallenix.pdfrender.TextWord;

import unnamed.LoadingPageTask;

public class PDFLoadingView extends PDFPageView {
    private View loadingArea;

    protected PDFLoadingView() {
        // Null base-class arguments mean no document or page data is attached.
        super(null, null, null, null);
    }

    @Override
    protected TextWord[][] getText() {
        // Null, not an empty array, so callers must expect no text.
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
     * A fresh task is made on every draw or update request.
     */
    private CancellableTaskDefinition<Void, Void> getVoidVoidCancellableTaskDefinition() {
        return new LoadingPageTask(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // adjust loadingArea position
        if (loadingArea != null) {
            // The child gets exactly the bounds this view received, unlike the centered box in the
            // blank page view.
            loadingArea.layout(left, top, right, bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (loadingArea != null) {
            // The measure spec limits the child to the page size stored in mSize.
            loadingArea.measure(mSize.x | MeasureSpec.AT_MOST, mSize.y | MeasureSpec.AT_MOST);
        }
    }
}
