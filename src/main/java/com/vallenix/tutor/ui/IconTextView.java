/*
 * A TextView that applies the IconFont typeface in each of its three constructors; in the layout
 * editor the typeface call is skipped and the default font stays.
 */
package com.vallenix.tutor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bramenia.tutor.infra.legacy.widget.IconFont;

public class IconTextView extends TextView {
    public IconTextView(Context context) {
        super(context);
        applyIconTypeface();
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyIconTypeface();
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyIconTypeface();
    }

    private void applyIconTypeface() {
        if (!isInEditMode()) {
            setTypeface(IconFont.getTypeface());
        }
    }
}
