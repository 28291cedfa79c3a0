/*
 * Each constructor applies the typeface from IconFont.getTypeface() after the superclass has
 * initialised the view. In edit mode, as in a layout preview, the call is skipped and the default
 * typeface stays.
 */
package com.bramenia.tutor.infra.legacy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 使用图标字体的资源文件。
 * 见 {@link IconFont#getTypeface()}
 */
@Deprecated
public class IconTextView extends TextView {
    public IconTextView(Context context) {
        super(context);
        applyTypeface();
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    private void applyTypeface(){
        if(!isInEditMode()) {
            this.setTypeface(IconFont.getTypeface());
        }
    }
}
