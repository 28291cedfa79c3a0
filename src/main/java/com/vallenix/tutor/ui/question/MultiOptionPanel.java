/*
 * Option panel for multiple-choice questions: its items are built as MULTI, and every enabled item
 * gets a check-state listener tied to this panel. When a selection happens, the answer is rebuilt
 * from all checked items rather than from the one that changed.
 */
package com.vallenix.tutor.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.android.tutorcommon.util.CollectionUtils;
import com.vallenix.tutor.util.AnswerStatusUtil;

import java.util.ArrayList;
import java.util.List;

public class MultiOptionPanel extends OptionPanel {
    public MultiOptionPanel(Context context) {
        super(context);
    }

    public MultiOptionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiOptionPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final String formatOption(int index, String ubb) {
        return AnswerStatusUtil.formatOption(index, ubb);
    }

    @Override
    protected OptionItem.OptionType getOptionType() {
        return OptionItem.OptionType.MULTI;
    }

    @Override
    protected final void initItem(OptionItem item, int index, boolean disabled) {
        super.initItem(item, index, disabled);
        // Disabled items get no listener, and setEnabled(false) also removes their click handlers,
        // so they cannot change the answer.
        if (disabled) {
            item.setEnabled(false);
        } else {
            item.setOnCheckStateChangeListener(new ItemCheckStateListener(this, item));
        }
    }

    @Override
    protected final int[] onItemSelected(OptionItem selectedItem) {
        List<Integer> selectedOptions = new ArrayList<Integer>();
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (!(v instanceof OptionItem)) {
                continue;
            }
            OptionItem item = (OptionItem) v;
            if (item.isChecked()) {
                // Each item's tag holds its option index as an Integer; the gathered indexes are
                // normalized before being returned as the answer.
                selectedOptions.add((Integer) item.getTag());
            }
        }
        return AnswerStatusUtil.normalize(CollectionUtils.toIntArray(selectedOptions));
    }

}
