/*
 * Shows a row of filter entries, each with a title view, and tracks one chosen FilterOption per
 * entry in a list kept parallel to filterEntries. setFilterEntries rebuilds the row, starts every
 * entry at its default option and hands the item views to ChatDataProvider with itemListener.
 * setFilterOptions replaces the choices and retitles each entry. A title shows the entry name
 * until the chosen option has a non-empty value, then the option name, optionally in
 * highlightColor. createOptionAdapter builds the list adapter for one entry's options, and the
 * popup helper is shown just below this view.
 */
package com.vallenix.tutor.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensazo.tutor.TutorResources;
import com.vallenix.tutor.common.adapter.BaseListAdapter;
import com.vallenix.tutor.common.helper.ChatDataProvider;
import com.vallenix.tutor.data.filter.FilterEntry;
import com.vallenix.tutor.data.filter.FilterOption;
import com.vallenix.tutor.helper.FilterPopupHelper;
import com.vallenix.tutor.text.span.SpannableBuilder;
import com.bramenia.android.common.util.DisplayUtils;
import com.bramenia.android.common.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class FiltersView extends LinearLayout {

    public static interface OnFilterEntryChangedListener {
        void onEntryChanged(List<FilterOption> options);
    }

    public static interface OnFilterEntryClickedListener {
        void onEntryClicked(FilterEntry entry);
    }

    public static interface FrogEnabledListener {
    }

    public static interface OnPopupDismissedListener {
        void onDismissed();
    }

    // data source and result
    List<FilterEntry> filterEntries;
    /**
     * Chosen option for each entry, at the same index as filterEntries; null when there are no
     * entries.
     */
    List<FilterOption> filterOptions;

    /** whether set title highlight if the option is selected */
    private boolean shouldHighlight = false;
    /**
     * Colour used by getFilterTitle when highlighting; 0 until it is set.
     */
    private int highlightColor;
    /**
     * Title view for each entry at the same index, and updated by setFilterOptions.
     */
    List<TextView> filterTitleViews;
    OnFilterEntryClickedListener entryClickedListener;
    OnFilterEntryChangedListener entryChangedListener;

    FrogEnabledListener frogListener;

    /** whether we should set title different on night mode */
    boolean careNightMode = true;

    /**
     * auto pop up filter after all items are rendered.
     */
    boolean autoPop = true;

    FilterPopupHelper popupWindow;

    OnPopupDismissedListener popupDismissedListener;

    public FiltersView(Context context) {
        this(context, null);
    }

    public FiltersView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FiltersView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FiltersView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // adapter listing the options of one filter entry
    BaseListAdapter createOptionAdapter(int index, List options, FilterOption selectedOption) {
        // Besides the option list, the adapter receives this view, the entry index and the
        // currently selected option.
        BaseListAdapter adapter = new FilterOptionAdapter(this, selectedOption, index);
        adapter.setItems(options);
        return adapter;
    }

    public void setCareNightMode(boolean careNightMode) {
        this.careNightMode = careNightMode;
    }

    public void setShouldHighlight(boolean shouldHighlight) {
        this.shouldHighlight = shouldHighlight;
    }

    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
    }

    public void setFilterEntries(List<FilterEntry> filterEntries) {
        this.filterEntries = filterEntries;
        // Clearing the views and both parallel lists first means that a null or empty list leaves
        // nothing stale behind and hides the view.
        removeAllViews();
        filterTitleViews = null;
        filterOptions = null;
        if (this.filterEntries == null || this.filterEntries.isEmpty()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            filterOptions = new ArrayList<>();
            filterTitleViews = new ArrayList<>();
            List<View> itemViews = new ArrayList<>();
            for (int i = 0; i < this.filterEntries.size(); i++) {
                View itemView = LayoutInflater.from(getContext()).inflate(TutorResources.layout.tutor_view_filter_item, this, false);
                addView(itemView);
                itemViews.add(itemView);

                // A divider follows every item except the last, so n entries get n-1 dividers.
                // Inflating with attachToRoot true adds each divider directly.
                if (i < this.filterEntries.size() - 1) {
                    LayoutInflater.from(getContext()).inflate(TutorResources.layout.tutor_view_filter_item_horizontal_divider, this, true);
                }

                TextView titleView = (TextView) itemView.findViewById(TutorResources.id.tutor_filter_item_text);
                filterOptions.add(this.filterEntries.get(i).getDefaultOption());
                filterTitleViews.add(titleView);

            }
            // The defaults go through the same path as later choices, so every title is set here.
            setFilterOptions(filterOptions);
            ChatDataProvider.newInstance().setViews(itemViews.toArray(new View[itemViews.size()])).setListener(itemListener);
        }
    }

    public void setFilterOptions(List<FilterOption> options) {
        // Ignored unless the list size matches the entry count, which keeps index i valid for both
        // lists and the title views. The list is stored by reference.
        if (filterEntries != null && options != null && options.size() == filterEntries.size()) {
            filterOptions = options;
            for (int i = 0; i < options.size(); i++) {
                filterTitleViews.get(i).setText(getFilterTitle(i));
            }
        }
    }

    public List<FilterEntry> getFilterEntries() {
        return filterEntries;
    }

    public List<FilterOption> getFilterOptions() {
        return filterOptions;
    }

    public void setFrogEnabledListener(FrogEnabledListener frogEnabled) {
        frogListener = frogEnabled;
    }

    final CharSequence getFilterTitle(int i) {
        CharSequence t;
        // Example: a chosen option with an empty value shows the entry's name, while one with a
        // non-empty value shows its own name.
        if (TextUtils.isEmpty(filterOptions.get(i).getValue())) {
            t = filterEntries.get(i).getFilterName();
        } else {
            t = filterOptions.get(i).getName();
        }

        // Highlighting applies only when it is enabled, the entry has more than one option and the
        // chosen value is non-empty. A default empty-value choice or a single-option entry
        // therefore stays plain.
        t = !shouldHighlight || filterEntries.get(i).getOptions().size() <= 1
                || TextUtils.isEmpty(filterOptions.get(i).getValue()) ? t :
                    SpannableBuilder.from(t).setColor(highlightColor).spannable;
        return t;
    }

    /**
     * whether there is any option selected.
     *
     * @return true if any option selected, false else.
     */
    public final boolean hasSelection() {
        boolean selected = false;
        // Returns false for null, empty or mismatched lists; otherwise it returns true at the
        // first option with a non-empty value.
        if (filterEntries != null && filterOptions != null
                && !filterEntries.isEmpty() && !filterOptions.isEmpty()
                && filterEntries.size() == filterOptions.size()) {
            for (int i = 0; i < filterOptions.size(); i++) {
                if (!TextUtils.isEmpty(filterOptions.get(i).getValue())) {
                    selected = true;
                    break;
                }
            }
        }
        return selected;
    }

    public void setAutoPop(boolean autoPop) {
        this.autoPop = autoPop;
    }

    public final void showPopup() {
        int[] outLoc = new int[2];
        getLocationInWindow(outLoc);
        // The y offset is the view's top in window coordinates, minus the status bar height unless
        // the status bar is translucent, plus the view height, so the popup opens at this view's
        // bottom edge. popupWindow must already be set.
        int statusBarHeight = StatusBarUtils.isTranslucentStatusBar()
                ? 0 : DisplayUtils.getStatusBarHeight();
        popupWindow.show(outLoc[1] - statusBarHeight + getHeight(), 0);
    }

    public final boolean isPopupShowing() {
        // Gives false when there is no popup helper, and otherwise the result of dismiss(null).
        return popupWindow != null && popupWindow.dismiss(null);
    }

    public void setOnFilterEntryClickedListener(OnFilterEntryClickedListener listener) {
        entryClickedListener = listener;
    }

    public void setOnFilterEntryChangedListener(OnFilterEntryChangedListener listener) {
        entryChangedListener = listener;
    }

    public void setOnPopupDismissedListener(OnPopupDismissedListener listener) {
        popupDismissedListener = listener;
    }

    public final String getSelectedNames() {
        String selectedNames;
        // Joins the names of options with a non-empty value, putting a separator after each, then
        // removes the trailing separator. For example, chosen names A and C with B's value empty
        // give A, separator, C. With no selection the result is an empty string.
        if (!hasSelection()) {
            selectedNames = "";
        } else {
            StringBuilder buf = new StringBuilder();
            for (int i = 0; i < filterOptions.size(); i++) {
                if (!TextUtils.isEmpty(filterOptions.get(i).getValue())) {
                    buf.append(filterOptions.get(i).getName());
                    buf.append("\u3001");
                }
            }
            if (buf.length() > 0) {
                buf.delete(buf.length() - "\u3001".length(), buf.length());
            }
            selectedNames = buf.toString();
        }
        return selectedNames;
    }

    /**
     * Receives events for the item views registered in setFilterEntries.
     */
    private ChatDataProvider.ChatDataListener itemListener = new FiltersViewItemListener(this);

    /**
     * Item click listener built with this view, and package-visible.
     */
    AdapterView.OnItemClickListener itemClickListener = new FiltersViewOptionClickListener(this);
}
