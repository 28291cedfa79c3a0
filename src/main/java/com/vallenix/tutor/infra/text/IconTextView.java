/*
 * A TextView whose three constructors each apply the icon typeface from IconFont right after the
 * superclass is set up, so glyphs in its text are drawn with that font.
 */
package com.vallenix.tutor.infra.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bramenia.tutor.infra.legacy.widget.IconFont;

/**
 * 使用 iconfont 的 TextView
 */
public class IconTextView extends TextView {
    public IconTextView(Context context) {
        super(context);
        initTypeface();
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface();
    }

    private void initTypeface() {
        // Skipped in the layout editor preview, where the typeface is not looked up.
        if (!isInEditMode()) {
            setTypeface(IconFont.getTypeface());
        }
    }
}
