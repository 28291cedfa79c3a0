/*
 * Horizontal bar wrapping one inflated EditText for text, verification code, phone number or
 * password input. XML attributes choose the hint and one of four input modes. Text, hint,
 * selection and save-state calls are forwarded to the EditText. As a TextWatcherRegistrar it lets
 * callers attach text watchers straight to the inner field.
 */
package com.vallenix.tutor.infra.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.vallenix.tutor.AppResources;
import com.vallenix.tutor.legacy.input.TextInputHost;

/**
 * TextInput Bar 用于输入文本、验证码、手机号、密码
 */
public class InputBar extends LinearLayout implements TextInputHost.TextWatcherRegistrar {
    private EditText input;

    public InputBar(Context context) {
        super(context);
        initView(context, null);
    }

    public InputBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public InputBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, AppResources.LayoutResources.tutor_view_input_bar, this);
        input = (EditText) findViewById(AppResources.IdResources.tutor_input);

        // Attributes are read only when the bar comes from XML. A bar built in code keeps the
        // inflated layout's defaults.
        if (attrs != null) {
            TypedArray arr = context.obtainStyledAttributes(attrs, AppResources.StyleableResources.tutor_InputBar);
            try {
                final String hint = arr.getString(AppResources.StyleableResources.tutor_InputBar_tutor_ibHint);
                final int inputType = arr.getInt(AppResources.StyleableResources.tutor_InputBar_tutor_ibInputType, 0);
                input.setHint(hint);

                // 0 is plain text. 1 is digits up to 6 and 2 is digits up to 11. 3 is a password
                // up to 32 chars. Any other value leaves the inflated input type. Each setFilters
                // call replaces the field's existing filters.
                if (inputType == 0) {
                    input.setInputType(InputType.TYPE_CLASS_TEXT);
                } else if (inputType == 1) {
                    input.setInputType(InputType.TYPE_CLASS_NUMBER);
                    input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
                } else if (inputType == 2) {
                    input.setInputType(InputType.TYPE_CLASS_NUMBER);
                    input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
                } else if (inputType == 3) {
                    input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(32) });
                }
            } finally {
                // Recycled in finally, so the array is released even if reading an attribute
                // throws.
                arr.recycle();
            }
        }
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        super.setSaveEnabled(enabled);
        // Passes the flag on so the EditText's own state saving follows the bar's.
        input.setSaveEnabled(enabled);
    }

    public void setText(String text) {
        input.setText(text);
    }

    @Override
    public String getText() {
        return input.getText().toString();
    }

    public void setHint(String hint) {
        input.setHint(hint);
    }

    public void setSelection(int index) {
        input.setSelection(index);
    }

    @Override
    public final void addTextWatcher(TextWatcher watcher) {
        input.addTextChangedListener(watcher);
    }
}
