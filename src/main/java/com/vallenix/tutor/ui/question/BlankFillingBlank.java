/*
 * Single fill-in answer field. init inflates its layout and binds editText through the ViewId
 * injection. It then applies the global font size and attaches a focus listener built around this
 * view. getBlank reads the current text.
 */
package com.vallenix.tutor.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.font.FontPlugin;
import com.vallenix.android.common.ui.ITextResizable;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.common.util.UIUtils;
import com.zensazo.tutor.R;

import unnamed.BlankFocusChangeListener;

public class BlankFillingBlank extends FbLinearLayout implements ITextResizable {
    @ViewId(R.id.edit_blank)
    private EditText editText;

    public BlankFillingBlank(Context context) {
        super(context);
    }

    public BlankFillingBlank(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlankFillingBlank(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        inflater.inflate(R.layout.view_blank_filling_blank, this, true);
        setOrientation(VERTICAL);

        // Injection must follow inflation, because editText is found among the inflated views;
        // font sizing and the listener need the injected field.
        Injector.inject(this, this);
        adjustFontSize(FontPlugin.getInstance().getSize());
        // Android will not save or restore this field's text with the instance state, so the
        // entered answer is lost on recreation.
        editText.setSaveEnabled(false);
        editText.setOnFocusChangeListener(new BlankFocusChangeListener(this));
    }

    @Override
    public void adjustFontSize(int fontSizeLevel) {
        // Takes a font size level from FontPlugin, not a raw sp value.
        UIUtils.setTextSizeBySp(editText, fontSizeLevel);
    }

    public String getBlank() {
        return editText.getText().toString();
    }
}
