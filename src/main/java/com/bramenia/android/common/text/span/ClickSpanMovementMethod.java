/*
 * Tracks which ColorClickableSpan a finger is on, marking it pressed and selecting its text while
 * held, and passes the closing event to LinkMovementMethod only when that span is still pressed,
 * which is where an up event turns into a click. One lazily created instance is shared, so
 * pressedSpan is shared by every TextView that uses it.
 */
package com.bramenia.android.common.text.span;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 处理 ColorClickableSpan 按下状态的 MovementMethod
 */
public class ClickSpanMovementMethod extends LinkMovementMethod {

    private ColorClickableSpan pressedSpan;

    private static ClickSpanMovementMethod sharedInstance = null;

    public static ClickSpanMovementMethod sharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new ClickSpanMovementMethod();
        }
        return sharedInstance;
    }

    private ClickSpanMovementMethod() {
    }

    @Override
    public boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            pressedSpan = findSpanAt(textView, spannable, motionEvent);
            if (pressedSpan != null) {
                pressedSpan.setPressed(true);

                Selection.setSelection(
                        spannable,
                        spannable.getSpanStart(pressedSpan),
                        spannable.getSpanEnd(pressedSpan)
                );
            }

        } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            ColorClickableSpan span = findSpanAt(textView, spannable, motionEvent);
            // Leaving the span, or moving onto another one, cancels the press, so a later up event
            // will not click.
            if (pressedSpan != null && span != pressedSpan) {
                pressedSpan.setPressed(false);
                pressedSpan = null;

                Selection.removeSelection(spannable);
            }

        } else {
            if (pressedSpan != null) {
                pressedSpan.setPressed(false);
                // Covers up, cancel and any other action; only a still-pressed span reaches
                // LinkMovementMethod, which clicks the span under an up event.
                super.onTouchEvent(textView, spannable, motionEvent);
            }
            pressedSpan = null;

            Selection.removeSelection(spannable);
        }

        // Every event is consumed, including touches outside any span.
        return true;
    }

    private ColorClickableSpan findSpanAt(TextView textView,
                                          Spannable spannable,
                                          MotionEvent motionEvent) {
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();

        // Converts view coordinates to layout coordinates by removing padding and adding the
        // scroll offset.
        x -= textView.getTotalPaddingLeft();
        y -= textView.getTotalPaddingTop();

        x += textView.getScrollX();
        y += textView.getScrollY();

        Layout layout = textView.getLayout();
        int line = layout.getLineForVertical(y);
        int pos = layout.getOffsetForHorizontal(line, x);
        // A zero-width query returns spans covering pos, and the first one wins when spans
        // overlap.
        ColorClickableSpan[] spans = spannable.getSpans(pos, pos, ColorClickableSpan.class);

        return spans.length > 0 ? spans[0] : null;
    }

}
