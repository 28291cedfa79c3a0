/*
 * Clickable text drawn in one of two color sets chosen by a pressed flag, which
 * ClickSpanMovementMethod toggles; subclasses supply onClick.
 */
package com.bramenia.android.common.text.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class ColorClickableSpan extends ClickableSpan {

    private boolean pressed;
    private int pressedBackground;
    private int normalColor;
    private int pressedColor;

    public ColorClickableSpan(int pressedBackground, int normalColor, int pressedColor) {
        this.pressedBackground = pressedBackground;
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(pressed ? pressedColor : normalColor);
        // Background 0 is fully transparent when not pressed; the underline super turns on is
        // switched off again.
        ds.bgColor = pressed ? pressedBackground : 0;
        ds.setUnderlineText(false);
    }
}
