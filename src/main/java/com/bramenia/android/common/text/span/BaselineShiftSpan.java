/*
 * Adds a fixed offset to the paint's baselineShift during both measuring and drawing, so layout
 * and rendering agree; shifts from nested spans accumulate.
 */
package com.bramenia.android.common.text.span;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class BaselineShiftSpan extends MetricAffectingSpan {

    private int shift = 0;

    public BaselineShiftSpan(int shift) {
        this.shift = shift;
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        p.baselineShift += shift;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.baselineShift += shift;
    }
}
