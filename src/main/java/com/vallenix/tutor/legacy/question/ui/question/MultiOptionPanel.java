/*
 * Multiple-choice option list: whenever an item's check state changes, every checked item's
 * Integer tag is collected into a normalized choice array and sent to the panel's listener, and
 * exclusion changes are saved through saveExcludes.
 */
package com.vallenix.tutor.legacy.question.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.tutor.legacy.question.util.AnswerTypes;
import com.zensazo.android.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class MultiOptionPanel extends OptionPanel {
    public MultiOptionPanel(Context context) {
        super(context);
    }

    public MultiOptionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiOptionPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Ignores the item passed in and rescans every child, so the result reflects all checked
     * options; each OptionItem's tag must be an Integer or the cast fails.
     */
    @Override
    protected final int[] resolveSelection(OptionItem item) {
        View child;
        List<Integer> selected = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            child = getChildAt(i);
            if (child instanceof OptionItem) {
                OptionItem optionItem = (OptionItem) child;
                if (optionItem.isChecked()) {
                    selected.add((Integer) optionItem.getTag());
                }
            }
        }
        return AnswerTypes.normalizeChoices(CollectionUtils.toIntArray(selected));
    }

    @Override
    protected final String buildOptionText(int index, String option) {
        return AnswerTypes.formatOption(index, option);
    }

    @Override
    protected OptionItem.OptionType getOptionType() {
        return OptionItem.OptionType.MULTI;
    }

    /**
     * When enabled is true the item is made non-interactive; when false it gets a listener that
     * reports selection changes and saves exclusions, leaving the other callbacks empty.
     */
    @Override
    protected final void configureItem(final OptionItem item, int position, boolean enabled) {
        super.configureItem(item, position, enabled);
        if (enabled) {
            item.setEnabled(false);
        } else {
            item.setOnCheckStateChangeListener(new OptionItem.OnCheckStateChangeListener() {
                @Override
                public final void onCheckedChanged(boolean checked) {
                    MultiOptionPanel.this.listener.onAnswerChanged(MultiOptionPanel.this.resolveSelection(item));
                }

                @Override
                public final void onChecked() {
                }

                @Override
                public final void onUnchecked() {
                }

                @Override
                public final void onExcludeCleared() {
                    // OptionItem calls this after a long click sets or clears an exclusion and
                    // after a click clears one.
                    MultiOptionPanel.this.saveExcludes();
                }

                @Override
                public final void onAutoExcludeCleared() {
                }
            });
        }
    }
}
