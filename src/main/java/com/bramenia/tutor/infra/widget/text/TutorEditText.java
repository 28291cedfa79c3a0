/*
 * Replaces the cursor drawable of an edit text with a library resource when the view is created.
 * It does this by writing the resource id into the TextView's private cursor-resource field
 * through reflection.
 */
package com.bramenia.tutor.infra.widget.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.bramenia.tutor.infra.widget.R;

import java.lang.reflect.Field;

/**
 * 纠正输入视图光标颜色
 */
public class TutorEditText extends EditText {

    public TutorEditText(Context context) {
        super(context);
        init(context);
    }

    public TutorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TutorEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setCursorColor();
    }

    private void setCursorColor(){
        // Any reflection failure, such as the field being absent on a platform version, is caught
        // and printed, and the default cursor stays in place.
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(this, R.drawable.tutor_cursor_color);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
