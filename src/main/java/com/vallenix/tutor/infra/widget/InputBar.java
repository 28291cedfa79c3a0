/*
 * Wraps one EditText inflated from a layout and passes text, hint, selection, listener and
 * save-state calls through to it, exposing its content as an InputHelper.TextInput. Each
 * constructor runs initialize first, because every other method uses the input field that
 * initialize assigns. Styled attributes supply the hint and pick one of four input modes, three of
 * them with a length limit.
 */
package com.vallenix.tutor.infra.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.vallenix.tutor.R;
import com.vallenix.tutor.common.helper.InputHelper;

/**
 * Description:
 *      一个简单的封装好样式的文本输入框
 *      可以通过以下属性进行定制：
 *          tutor_ibHint：输入框的hint
 *          tutor_ibInputType：输入框的类型，普通文本，6位数字，11位数字，密码
 */
public class InputBar extends LinearLayout implements InputHelper.TextInput {

    /**
     * Assigned once in initialize from the inflated layout; all delegating methods assume it is
     * set.
     */
    private EditText input;

    /**
     * This constructor inflates the layout without any attributes, so the layout's defaults apply.
     */
    public InputBar(Context context) {
        super(context);
        initialize(context, null);
    }

    public InputBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public InputBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    /**
     * The inflated layout must contain R.id.tutor_input. The input field is always looked up;
     * attributes are applied only when given.
     */
    private void initialize(Context context, AttributeSet attrs) {
        inflate(context, R.layout.tutor_view_input_bar, this);
        this.input = (EditText)findViewById(R.id.tutor_input);
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.tutor_InputBar);
            try {
                String hint = typedArray.getString(R.styleable.tutor_InputBar_tutor_ibHint);
                // A missing tutor_ibInputType defaults to 0, plain text; values other than 0 to 3
                // match no branch and leave the layout's own input type and filters as they were.
                int inputType = typedArray.getInt(R.styleable.tutor_InputBar_tutor_ibInputType, 0);
                this.input.setHint(hint);
                if (0 == inputType) {
                    this.input.setInputType(InputType.TYPE_CLASS_TEXT);
                } else if (1 == inputType) {
                    // Mode 1 accepts digits only, capped at 6 characters; mode 2 below is the same
                    // with an 11-character cap.
                    this.input.setInputType(InputType.TYPE_CLASS_NUMBER);
                    this.input.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(6) });
                } else if (2 == inputType) {
                    this.input.setInputType(InputType.TYPE_CLASS_NUMBER);
                    this.input.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(11) });
                } else if (3 == inputType) {
                    // Mode 3 masks the text as a password and caps it at 32 characters; setFilters
                    // replaces any filters the layout declared.
                    this.input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    this.input.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(32) });
                }
            } finally {
                // Recycled in finally so the TypedArray is returned even if reading an attribute
                // throws.
                typedArray.recycle();
            }
        }
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        super.setSaveEnabled(enabled);
        // Forwards the flag to the inner EditText so its own saved text follows the container's
        // setting.
        input.setSaveEnabled(enabled);
    }

    public void setText(String text) {
        this.input.setText(text);
    }

    @Override
    public String getText() {
        // Converts the Editable to a String snapshot; later edits do not change the returned
        // value.
        return this.input.getText().toString();
    }

    public void setHint(String hint) {
        this.input.setHint(hint);
    }

    public void setSelection(int location) {
        // The location must lie within the current text length, or EditText throws
        // IndexOutOfBoundsException.
        input.setSelection(location);
    }

    @Override
    public final void addTextChangedListener(TextWatcher textWatcher) {
        // Watchers see edits of the inner field; final keeps subclasses from redirecting them.
        this.input.addTextChangedListener(textWatcher);
    }
}
