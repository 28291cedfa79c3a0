/*
 * A labelled text field: it inflates its own layout into this LinearLayout and configures title,
 * hint and input type from XML attributes. Reading and writing text, moving the cursor and adding
 * watchers go straight to the inner EditText.
 */
package com.vallenix.tutor.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensazo.tutor.TutorResources;
import com.vallenix.tutor.common.helper.TextViewUtil;

public class InputBar extends LinearLayout implements TextViewUtil.TextInput {
    private EditText input;

    /**
     * These values match the integers of the ibInputType attribute; text is the default.
     */
    private final int inputTypeText = 0;
    private final int inputTypeNumber = 1;
    private final int inputTypePhone = 2;
    private final int inputTypePassword = 3;

    public InputBar(Context context) {
        super(context);
        init(context, null);
    }

    public InputBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public InputBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The layout is attached to this view, so the EditText can only be looked up afterwards.
        inflate(context, TutorResources.LayoutIds.tutor_view_input_bar, this);
        input = (EditText)findViewById(TutorResources.ViewIds.tutor_input);
        // Without attributes, as from the one-argument constructor, label, hint and input type
        // stay as the layout defines them.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, TutorResources.Styleables.tutor_InputBar);
            try {
                String title = array.getString(TutorResources.Styleables.tutor_InputBar_tutor_ibLabel);
                String hint = array.getString(TutorResources.Styleables.tutor_InputBar_tutor_ibHint);
                // A missing attribute reads as inputTypeText; a value outside 0–3 leaves the
                // layout's input type untouched.
                int inputType = array.getInt(TutorResources.Styleables.tutor_InputBar_tutor_ibInputType, inputTypeText);
                TextView titleView = (TextView)findViewById(TutorResources.ViewIds.tutor_title);
                titleView.setText(title);
                input.setHint(hint);
                if (inputType == inputTypeText) {
                    input.setInputType(InputType.TYPE_CLASS_TEXT);
                } else if (inputType == inputTypeNumber) {
                    input.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // setFilters replaces any filters from the layout; numbers are capped at 6
                    // characters.
                    input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(6)});
                } else if (inputType == inputTypePhone) {
                    input.setInputType(InputType.TYPE_CLASS_PHONE);
                    // Phone numbers are capped at 11 characters.
                    input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(11)});
                } else if (inputType == inputTypePassword) {
                    // Text class with the password variation, so characters are masked; no length
                    // limit.
                    input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            } finally {
                // In finally, so the TypedArray is returned even if a lookup or setter throws.
                array.recycle();
            }
        }
    }

    public void setText(String text) {
        input.setText(text);
    }

    @Override
    public String getText() {
        return input.getText().toString();
    }

    public void setSelection(int index) {
        input.setSelection(index);
    }

    @Override
    public final void addTextWatcher(TextWatcher watcher) {
        input.addTextChangedListener(watcher);
    }
}
