/*
 * An input widget that inflates a layout holding an EditText and configures it from XML
 * attributes. The attributes are a hint and an input type code that picks the keyboard class and
 * the maximum length. Text, hint, selection, save state and text watchers are then forwarded to
 * that EditText.
 */
package com.bramenia.tutor.infra.widget.business;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

public class InputBar extends LinearLayout implements TextWatchable {

    /**
     * This is assigned during construction from the inflated layout, and every delegating method
     * below uses it.
     */
    private EditText inputView;

    public InputBar(final Context context) {
        super(context);
        initAttributes(context, null);
    }

    public InputBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public InputBar(final Context context, final AttributeSet attrs,
                    final int theDefStyle) {
        super(context, attrs, theDefStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(final Context context,
                                final AttributeSet attrs) {
        // Inflating attaches the layout to this bar, so the following findViewById searches this
        // view's own children.
        inflate(context, R.layout.tutor_view_input_bar, this);
        inputView = (EditText) findViewById(R.id.tutor_input);

        // With no attributes, as in the single-argument constructor, the EditText keeps the
        // layout's own settings.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.tutor_InputBar);
            try {
                String hint = a.getString(R.styleable.tutor_InputBar_tutor_ibHint);
                // A missing attribute defaults to 0, which selects plain text. Codes above 3 match
                // no branch and leave the type and filters as the layout set them.
                int inputType = a.getInt(R.styleable.tutor_InputBar_tutor_ibInputType, 0);
                inputView.setHint(hint);
                if (inputType == 0) {//文本
                    inputView.setInputType(InputType.TYPE_CLASS_TEXT);
                } else if (inputType == 1) {//验证码
                    inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // setFilters replaces any existing filters. For example, code 1 allows at most
                    // 6 digits, so a seventh digit typed is dropped.
                    InputFilter[] filters = {new InputFilter.LengthFilter(6)};
                    inputView.setFilters(filters);
                } else if (inputType == 2) {//手机号
                    inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
                    InputFilter[] filters = {new InputFilter.LengthFilter(11)};
                    inputView.setFilters(filters);
                } else if (inputType == 3) {//密码
                    // Combining the password variation with the text class masks the typed
                    // characters.
                    inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    InputFilter[] filters = {new InputFilter.LengthFilter(32)};
                    inputView.setFilters(filters);
                }
            } finally {
                // Recycling happens in finally, so the TypedArray is released even if reading an
                // attribute throws.
                a.recycle();
            }
        }
    }

    @Override
    public void setSaveEnabled(boolean enable) {
        super.setSaveEnabled(enable);
        // This propagates to the inner EditText because it saves its own text state separately
        // from this container.
        inputView.setSaveEnabled(enable);
    }

    public void setText(final String text) {
        inputView.setText(text);
    }

    @Override
    public String getText() {
        // This returns a String snapshot of the current content; later edits do not change it.
        return inputView.getText().toString();
    }

    public void setHint(final String text) {
        inputView.setHint(text);
    }

    public void setSelection(final int index) {
        inputView.setSelection(index);
    }

    @Override
    public void addTextChangedListener(TextWatcher tw) {
        inputView.addTextChangedListener(tw);
    }
}
