/*
 * Presents true/false questions as a single-choice option panel. It reports the TRUE_OR_FALSE
 * option type and labels each option by its position instead of its text.
 */
package com.vallenix.tutor.ui.question;

import android.content.Context;
import android.util.AttributeSet;

import com.vallenix.tutor.util.AnswerStatusUtil;

public class TrueOrFalseOptionPanel extends SingleOptionPanel {
    public TrueOrFalseOptionPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TrueOrFalseOptionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrueOrFalseOptionPanel(Context context) {
        super(context);
    }

    /** {@inheritDoc} */
    @Override
    protected OptionItem.OptionType getOptionType() {
        return OptionItem.OptionType.TRUE_OR_FALSE;
    }

    /**
     * The option text is ignored, so the label depends only on the index given by
     * AnswerStatusUtil.getOptionLabel.
     */
    @Override
    protected final String formatOption(int index, String option) {
        return AnswerStatusUtil.getOptionLabel(index);
    }
}
