/*
 * Single-choice option list: checking one option unchecks any other checked option, and each
 * change is reported to the holder by option index. Submitted questions get disabled rows with no
 * listener. After every check the exclusions are saved, and labels come from the shared answer
 * status formatter.
 */
package com.vallenix.tutor.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.tutor.util.AnswerStatusUtil;

/**
 * 单选的选项
 * 
 */
public class SingleOptionPanel extends OptionPanel {

    // 返回选项在面板中的下标, 找不到时返回-1.
    private int getIndexOf(OptionItem item) {
        // Scans every child and keeps the last match; child index equals option index because
        // populate adds one row per option in order.
        int index = -1;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof OptionItem && (OptionItem) view == item) {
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
    protected final void initItem(final OptionItem item, int index, boolean answered){
        super.initItem(item, index, answered);
        // Rows of a submitted question are disabled and get no listener.
        if (answered) {
            item.setEnabled(false);
        } else {
            // 设置事件监听
            item.setOnCheckStateChangeListener(new OptionItem.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(boolean changed, boolean checked) {
                    if (changed) {
                        // Other options are unchecked first, so the holder receives their
                        // unchecked events before this option's checked event.
                        if (checked) {
                            onItemSelected(item);
                            callback.onItemChecked(getIndexOf(item));
                        } else {
                            callback.onItemUnchecked(getIndexOf(item));
                        }
                    }
                    // Saves exclusions on every check, including one that did not change the
                    // state.
                    if (checked) {
                        saveExcludes();
                    }
                }
            });
        }
    }

    @Override
    protected OptionItem.OptionType getOptionType() {
        return OptionItem.OptionType.SINGLE;
    }

    /**
     * Unchecks every other checked row and reports each one; returns the selected row's index, for
     * example {2} when row 2 is checked, or an empty array if that row is not checked.
     */
    @Override
    public final int[] onItemSelected(OptionItem selectedItem) {
        int lastSelected = -1;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof OptionItem) {
                OptionItem optionView = (OptionItem) view;
                if (optionView.isChecked()) {
                    if (optionView == selectedItem) {
                        lastSelected = i;
                    } else {
                        optionView.setChecked(false);
                        callback.onItemUnchecked(i);
                    }
                }
            }
        }
        return lastSelected == -1 ? new int[] {} : new int[] {lastSelected};
    }

    @Override
    protected String formatOption(int index, String text) {
        return AnswerStatusUtil.formatOption(index, text);
    }
}
