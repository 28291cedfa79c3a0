/*
 * Option panel that allows at most one checked option. Rows not bound from cached state get a
 * SingleOptionCheckListener. computeSelection unchecks every other checked row, so only the
 * changed row can stay checked.
 */
package com.bramenia.android.common.assignment.ui.option;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bramenia.android.common.assignment.util.OptionUtils;

public class SingleOptionPanel extends OptionPanel {

    // Child index of the given item in the panel, or -1 if it is not there.
    static int indexOfItem(SingleOptionPanel panel, OptionItem item) {
        int index = -1;
        for (int i = 0; i < panel.getChildCount(); i++) {
            View child = panel.getChildAt(i);
            // Compares by identity; a view appears at most once among its parent's children, so at
            // most one index matches.
            if (child instanceof OptionItem && (OptionItem) child == item) {
                index = i;
            }
        }
        return index;
    }

    public SingleOptionPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SingleOptionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleOptionPanel(Context context) {
        super(context);
    }

    @Override
    protected final void initItem(OptionItem item, int index, boolean cached) {
        super.initItem(item, index, cached);
        if (cached) {
            item.setEnabled(false);
        } else {
            item.setOnCheckStateChangeListener(new SingleOptionCheckListener(this, item));
        }
    }

    @Override
    protected OptionItem.OptionType getOptionType() {
        return OptionItem.OptionType.SINGLE;
    }

    @Override
    public final int[] computeSelection(OptionItem changedItem) {
        int selected = -1;
        // Example: with row 1 checked and the user checking row 3, row 1 is unchecked and {3} is
        // returned; if changedItem is itself unchecked, the result is empty. The child index
        // matches the option index, because setOptions adds only option rows, in order.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((child instanceof OptionItem)) {
                OptionItem item = (OptionItem) child;
                if (item.isChecked()) {
                    if (item != changedItem) {
                        item.setChecked(false);
                    } else {
                        selected = i;
                    }
                }
            }
        }
        return selected == -1 ? new int[0] : new int[]{selected};
    }

    @Override
    protected final String formatOption(int index, String option, boolean labeled) {
        return OptionUtils.formatOption(index, option, labeled);
    }
}
