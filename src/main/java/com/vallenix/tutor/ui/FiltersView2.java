/*
 * Shows a MultiLevelFilter as a row of item views, one TextView per filter entry, with a divider
 * between neighbouring items. setFilter drops every old child, hides the view when the filter has
 * no entries, and otherwise builds the items, fills their texts through updateItemTexts and hands
 * the item views with selectionCallback to ChatDataProvider.b().a(...).a(...). filterTextViews is
 * indexed in step with filter.entries, so updateItemTexts may only run after setFilter and while
 * the entry count is unchanged. Highlight color and flag are only read when texts are refreshed,
 * so setting them does not redraw texts already shown.
 */
package com.vallenix.tutor.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensazo.tutor.TutorResources;
import com.vallenix.tutor.common.helper.ChatDataProvider;
import com.vallenix.tutor.data.filter.FilterEntry;
import com.vallenix.tutor.data.filter.MultiLevelFilter;
import com.vallenix.tutor.helper.FilterHelper;
import com.vallenix.tutor.text.builder.SpannableBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 过滤信息
 * 
 * 每个过滤条目都是一个 textView
 */
public class FiltersView2 extends LinearLayout {
    FilterHelper filterHelper;

    /**
     * Set only by setFilter; every text refresh reads display texts from it.
     */
    MultiLevelFilter filter;

    // 有效选项的高亮颜色
    private int highlightColor;

    // 每个过滤条目的文字
    private List<TextView> filterTextViews;

    boolean careNightMode = true;

    boolean autoPop = true;

    OnFilterOptionsChangedListener optionsChangedListener;

    FrogCallBack frogCallBack;

    /**
     * Default false; highlightColor defaults to 0, so both setters are needed for a visible
     * highlight.
     */
    private boolean shouldHighlight = false;

    public void setCareNightMode(boolean careNightMode) {
        this.careNightMode = careNightMode;
    }

    public void setShouldHighlight(boolean shouldHighlight) {
        this.shouldHighlight = shouldHighlight;
    }

    public void setHighlightColor(int color) {
        highlightColor = color;
    }

    public void setFilter(@NonNull MultiLevelFilter filter) {
        this.filter = filter;
        // Clearing first keeps items and dividers of a previous filter from staying in the layout.
        this.removeAllViews();
        filterTextViews = null;
        int entryCount = this.filter.entries.size();
        if (entryCount == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);

            filterTextViews = new ArrayList<TextView>();

            List<View> itemViews = new ArrayList<View>();
            // 每个filter条目对应一个视图
            for (int i = 0; i < entryCount; ++i) {
                // Inflated with this as parent for its layout params but not attached, so the item
                // view itself is returned and then added.
                View itemView = LayoutInflater.from(getContext()).inflate(TutorResources.LayoutIds.tutor_view_filter_item, this, false);
                addView(itemView);
                // 用于设置点击事件
                itemViews.add(itemView);

                // 设置分割线
                if (i < entryCount - 1) {
                    // Attached directly; only between items, so 3 entries give 5 children: item,
                    // divider, item, divider, item.
                    inflate(getContext(), TutorResources.LayoutIds.tutor_view_filter_item_horizontal_divider, this);
                }

                TextView filterTextView = (TextView)itemView.findViewById(TutorResources.ViewIds.tutor_filter_item_text);
                // Position i in this list matches entries.get(i), which updateItemTexts relies on.
                filterTextViews.add(filterTextView);
            }

            // Texts are filled before the click listener is registered.
            updateItemTexts();
            // 设置监听
            ChatDataProvider.b().a(itemViews.toArray(new View[itemViews.size()])).a(selectionCallback);
        }
    }

    /**
     * 更新过滤条目的内容，只是text改变了而已
     */
    final void updateItemTexts() {
        List<FilterEntry> entries = filter.entries;
        // 把过滤条目的内容刷新
        for (int i = 0; i < entries.size(); ++i) {
            FilterEntry entry = entries.get(i);
            CharSequence text = filter.getDisplayText(entry);
            // Only entries with a valid option are colored, and only when highlighting is switched
            // on.
            if (shouldHighlight && entry.hasValidOption()) {
                text = SpannableBuilder.from(text).color(highlightColor).spannable;
            }
            // The i-th entry's text goes to the i-th item view.
            filterTextViews.get(i).setText(text);
        }
    }

    public void setAutoPop(boolean autoPop) {
        this.autoPop = autoPop;
    }

    // 构造函数们
    public FiltersView2(Context context) {
        this(context, null);
    }

    public FiltersView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FiltersView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public FiltersView2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // 过滤选择完成后的监听
    FilterSelectListener filterSelectListener = new FilterSelectHandler(this);

    // 孤立出来过滤选择完成后该执行啥
    public interface FilterSelectListener {
        /**
         * Called with the entry whose selection finished.
         */
        void onFilterSelected(FilterEntry entry);
    }

    // 给外部设置的过滤选项改变后要执行啥
    public void setOnFilterOptionsChangedListener(OnFilterOptionsChangedListener optionsChangedListener) {
        // Null is stored as is; nothing here checks it.
        this.optionsChangedListener = optionsChangedListener;
    }

    public void setFrogCallBack(FrogCallBack frogCallBack) {
        this.frogCallBack = frogCallBack;
    }

    /**
     * Notified when the filter options change, as set from outside.
     */
    public interface OnFilterOptionsChangedListener {
        void onOptionsChanged();
    }

    /**
     * Both methods receive a non-null entry.
     */
    public interface FrogCallBack {
        void onFrogShown(@NonNull FilterEntry filterEntry);

        void onFrogClicked(@NonNull FilterEntry filterEntry);
    }

    /**
     * Built once with a reference to this view and registered with every item view in setFilter.
     */
    private ChatDataProvider.ChatDataListener selectionCallback = new BallotCardModule(this);
}
