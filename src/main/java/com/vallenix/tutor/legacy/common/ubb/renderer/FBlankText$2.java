package com.vallenix.tutor.legacy.common.ubb.renderer;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zensazo.android.common.util.StringUtils;

/**
 * Switches a blank between editing and display: editable and untruncated while focused, read-only
 * and ellipsized otherwise.
 */
public final class FBlankText$2
    implements android.view.View.OnFocusChangeListener
{

    final FBlankText text;

    public FBlankText$2(FBlankText fblanktext)
    {
        text = fblanktext;
    }

    @Override
    public final void onFocusChange(View view, boolean focus)
    {
        final FBlankText blank = (FBlankText)view;
        final String content = blank.getText().toString().trim();
        if (focus)
        {
            blank.setEllipsize(null);
            blank.setKeyListener(text.keyListener);
            text.setInputStyle();
            // Posted so the cursor placement and keyboard request run after focus handling
            // completes.
            blank.post(new Runnable() {

                @Override
                public final void run()
                {
                    blank.setSelection(content.length());
                    ((InputMethodManager)text.getContext().getSystemService("input_method")).showSoftInput(blank, InputMethodManager.SHOW_FORCED);
                }
            });
        } else
        {
            // Writes the trimmed text back, so spaces around the input are removed.
            blank.setText(content);
            blank.setKeyListener(null);
            blank.setEllipsize(TextUtils.TruncateAt.END);
            if (StringUtils.isBlank(content))
            {
                text.setBlankStyle();
            } else
            {
                text.setInputStyle();
            }
        }
    }
}
