/*
 * A single-choice option panel for true-or-false questions, which marks its items with the
 * TRUE_OR_FALSE option type and takes each label from AnswerTypes.
 */
package com.vallenix.tutor.legacy.question.ui.question;

import android.content.Context;
import android.util.AttributeSet;

import com.vallenix.tutor.legacy.question.util.AnswerTypes;

public class TrueOrFalseOptionPanel extends SingleOptionPanel
{
    public TrueOrFalseOptionPanel(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public TrueOrFalseOptionPanel(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TrueOrFalseOptionPanel(Context context)
    {
        super(context);
    }
    
    @Override
    protected OptionItem.OptionType getOptionType()
    {
        return OptionItem.OptionType.TRUE_OR_FALSE; 
    }
    
    /**
     * The content argument is ignored, so the option text depends only on the index passed to
     * getTrueOrFalseLabel.
     */
    @Override
    protected final String buildOptionText(int optionIndex, String content)
    {
        return AnswerTypes.getTrueOrFalseLabel(optionIndex);
    }
}
