/*
 * Shows one filter entry as a title above a grid of option cells. setup stores the entry and the
 * listener, sets the title and builds the cells. refreshOptions rebuilds the cells from the
 * entry's enabled options, tags each cell with its FilterOption and gives it one click listener
 * built with this view. The view hides itself when no cell is added.
 */
package com.vallenix.tutor.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensazo.tutor.TutorResources;
import com.zensazo.android.common.util.CollectionUtils;
import com.vallenix.tutor.data.filter.FilterEntry;
import com.vallenix.tutor.data.filter.FilterOption;

public class FilterSubEntryView extends LinearLayout {
    private TextView titleView;
    private TutorGridLayout optionsLayout;

    FilterEntry entry;
    OnFilterOptionChangedListener listener;

    public FilterSubEntryView(Context context) {
        this(context, null);
    }

    public FilterSubEntryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterSubEntryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), TutorResources.layout.tutor_view_filter_sub_entry, this);
        titleView = (TextView) findViewById(TutorResources.id.filter_entry_title);
        optionsLayout = (TutorGridLayout) findViewById(TutorResources.id.filter_options);
    }


    /**
     * When the entry has no options the grid is not rebuilt, so visibility and any earlier cells
     * stay as they were.
     */
    public void setup(@NonNull FilterEntry entry, OnFilterOptionChangedListener listener) {
        this.entry = entry;
        this.listener = listener;
        titleView.setText(entry.getFilterName());
        if (!CollectionUtils.isEmpty(entry.getOptions())) {
            refreshOptions();
        }
    }

    /**
     * setup must have run first, because this reads entry. A disabled option gets no cell at all.
     */
    public final void refreshOptions() {
        optionsLayout.removeAllViews();
        for (FilterOption option : entry.getOptions()) {
            if (option.isEnabled()) {
                FilterSubEntryOptionItemView view = new FilterSubEntryOptionItemView(getContext());
                view.optionText.setText(option.getName());
                view.setSelected(option.isSelected());
                view.setEnabled(option.isEnabled());
                view.setOnClickListener(optionClickListener);
                // The tag lets code holding a cell get back the FilterOption that the cell shows.
                view.setTag(option);
                optionsLayout.addViewAdjust(view);
            }
        }
        // hide if no options
        setVisibility(optionsLayout.getChildCount() == 0 ? GONE : VISIBLE);
    }

    /**
     * Created while this view is constructed, and one instance is shared by every option cell.
     */
    private View.OnClickListener optionClickListener = new FilterSubEntryOptionClickListener(this);

    public interface OnFilterOptionChangedListener {
        void onOptionChanged();
    }
}
