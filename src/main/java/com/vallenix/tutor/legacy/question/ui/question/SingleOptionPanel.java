/*
 * Single-choice option panel. In result mode every row is disabled. In interactive mode each row
 * gets a listener that passes checks, unchecks and exclusion changes to the panel's
 * OptionPanelListener. resolveSelection keeps at most one row checked by clearing any other
 * checked row and reporting each cleared row. Labels come from AnswerTypes.formatOption with the
 * option position.
 */
package com.vallenix.tutor.legacy.question.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.tutor.legacy.question.util.AnswerTypes;

/**
 * 单选项的视图
 */
public class SingleOptionPanel extends OptionPanel {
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
    protected final void configureItem(final OptionItem item, int index, boolean withResult) {
        super.configureItem(item, index, withResult);
        if (withResult) {
            // Disabled rows in result mode cannot be changed, so no listener is attached.
            item.setEnabled(false);
        } else {
            item.setOnCheckStateChangeListener(new OptionItem.OnCheckStateChangeListener() {
                @Override
                public final void onChecked() {
                    // resolveSelection first clears every other checked row, so the listener gets
                    // those onOptionUnchecked calls before this onOptionChecked.
                    int[] excludes = resolveSelection(item);
                    listener.onOptionChecked(excludes[0]);
                }

                @Override
                public final void onCheckedChanged(boolean checked) {
                    if (checked) {
                        // Sends the one-element selection when checked and an empty array when
                        // unchecked.
                        listener.onExcludesChanged(resolveSelection(item));
                    } else {
                        listener.onExcludesChanged(new int[0]);
                    }
                }

                @Override
                public final void onUnchecked() {
                    // Finds the row's child position, which equals its option position because
                    // populate adds one child per option; stays -1 if the row is not found.
                    int index = -1;
                    for (int i = 0; i < getChildCount(); i++) {
                        View itemView = getChildAt(i);
                        if (itemView instanceof OptionItem) {
                            OptionItem optionItem = (OptionItem) itemView;
                            if (optionItem == item) {
                                index = i;
                            }
                        }
                    }
                    listener.onOptionUnchecked(index);
                }

                @Override
                public final void onExcludeCleared() {
                    // A cleared exclusion is written straight to local storage instead of going
                    // through the listener.
                    saveExcludes();
                }

                @Override
                public final void onAutoExcludeCleared() {
                    // Reports the full current set of auto-excluded positions, not only the row
                    // that changed.
                    listener.onAutoExcludesChanged(getAutoExcludes());
                }
            });
        }
    }

    @Override
    protected OptionItem.OptionType getOptionType() {
        return OptionItem.OptionType.SINGLE;
    }

    @Override
    public final int[] resolveSelection(OptionItem item) {
        // Example: four rows with row 2 checked; the user checks row 1, so row 2 is unchecked,
        // onOptionUnchecked(2) fires, and {1} is returned. If the given row is not checked, the
        // result is empty.
        int selectedIndex = -1;
        for (int i = 0; i < getChildCount(); ++i) {
            View itemView = getChildAt(i);
            if (itemView instanceof OptionItem) {
                OptionItem optionItem = (OptionItem) itemView;
                if (optionItem.isChecked()) {
                    if (optionItem == item) {
                        selectedIndex = i;
                    } else {
                        optionItem.setChecked(false);
                        listener.onOptionUnchecked(i);
                    }
                }
            }
        }

        if (selectedIndex == -1) {
            return new int[0];
        } else {
            return new int[] {selectedIndex};
        }
    }

    @Override
    protected String buildOptionText(int position, String text) {
        return AnswerTypes.formatOption(position, text);
    }
}
