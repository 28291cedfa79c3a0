package com.bramenia.android.common.text.span.align;

/**
 * Marks a span that places its content vertically by itself (centred on the text, with its own
 * paddings) instead of sitting on the baseline at the text size; views that fit their height to
 * the text leave such a span's range out of the measurement.
 */
public interface VerticalAlignable {
}
