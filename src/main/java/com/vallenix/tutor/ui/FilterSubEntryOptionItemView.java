/*
 * One option cell of a filter sub-entry. It inflates its layout into itself and keeps references
 * to the option text and the check mark. Enabling the cell is forwarded to the text view, and
 * selecting it shows or hides the check mark.
 */
package com.vallenix.tutor.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensazo.tutor.TutorResources;

public class FilterSubEntryOptionItemView extends LinearLayout {
    /**
     * Package-visible so that FilterSubEntryView can set the option name directly.
     */
    TextView optionText;
    private View checkMark;

    public FilterSubEntryOptionItemView(Context context) {
        this(context, null);
    }

    public FilterSubEntryOptionItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterSubEntryOptionItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), TutorResources.layout.tutor_view_filter_sub_entry_option_item, this);
        optionText = (TextView) findViewById(TutorResources.id.filter_option);
        checkMark = findViewById(TutorResources.id.check_mark);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        optionText.setEnabled(enabled);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // GONE rather than INVISIBLE releases the check mark's space when the cell is unselected.
        checkMark.setVisibility(selected ? VISIBLE : GONE);
    }
}
