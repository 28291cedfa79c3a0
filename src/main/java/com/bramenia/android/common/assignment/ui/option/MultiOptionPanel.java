/*
 * Option panel that lets several options be checked at the same time. Rows bound from cached state
 * are disabled, and the others get a MultiOptionCheckListener. computeSelection rebuilds the
 * selection from the checked state of all rows, not only the one that changed.
 */
package com.bramenia.android.common.assignment.ui.option;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bramenia.android.common.assignment.util.ChoiceUtils;
import com.bramenia.android.common.assignment.util.OptionUtils;
import com.zensazo.android.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class MultiOptionPanel extends OptionPanel {

    public MultiOptionPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MultiOptionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiOptionPanel(Context context) {
        super(context);
    }

    @Override
    protected final void initItem(OptionItem item, int index, boolean cached) {
        super.initItem(item, index, cached);
        // Disabling a cached row also removes its click and long-click listeners, through
        // OptionItem.setEnabled.
        if (cached) {
            item.setEnabled(false);
        } else {
            item.setOnCheckStateChangeListener(new MultiOptionCheckListener(this, item));
        }
    }

    @Override
    protected final String formatOption(int index, String option, boolean labeled) {
        return OptionUtils.formatOption(index, option, labeled);
    }

    @Override
    protected final int[] computeSelection(OptionItem changedItem) {
        // Collects the tag of each checked row in child order, so checks on options 0 and 2 give 0
        // and 2 before ChoiceUtils.toChoices converts them; changedItem is not consulted.
        List<Integer> selected = new ArrayList();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((child instanceof OptionItem)) {
                OptionItem item = (OptionItem) child;
                if (item.isChecked()) {
                    selected.add((Integer) item.getTag());
                }
            }
        }
        return ChoiceUtils.toChoices(CollectionUtils.toArray(selected));
    }

    @Override
    protected OptionItem.OptionType getOptionType() {
        return OptionItem.OptionType.MULTI;
    }
}
