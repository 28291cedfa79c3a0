/*
 * EditText base, extended by ClearableEditText, that on construction writes a cursor drawable
 * resource into TextView's private mCursorDrawableRes field by reflection.
 */
package com.vallenix.tutor.infra.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.vallenix.tutor.AppResources;

import java.lang.reflect.Field;

public class TutorEditText extends EditText {
    public TutorEditText(Context context) {
        super(context);
        initCursorDrawable();
    }

    public TutorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCursorDrawable();
    }

    public TutorEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initCursorDrawable();
    }

    // sets the cursor drawable through TextView's private field
    private void initCursorDrawable() {
        // setAccessible is needed because the field is private. Every exception is caught and
        // printed, so construction goes on and the view keeps its default cursor.
        try {
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.set(this, AppResources.DrawableResources.tutor_cursor_color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
