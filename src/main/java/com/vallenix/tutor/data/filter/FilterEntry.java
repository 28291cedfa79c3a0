/*
 * Models one filter dimension: its options with their selected and enabled flags, optional sub
 * entries, and two maps of parent option ids. CourseFilterOptions and MultiLevelFilter read those
 * maps to decide visibility and enabled state. Selection helpers fall back to
 * FilterOption.NullOption when nothing is chosen, so callers can always read the first element.
 * resetOptions and copyOptionsState walk the sub entry tree recursively. Equality ignores
 * selection state, so copies with different selections still match.
 */
package com.vallenix.tutor.data.filter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.vallenix.tutor.common.data.BaseData;
import com.zensazo.android.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 筛选项。
 * 一个筛选项中包含{@link com.vallenix.tutor.data.filter.FilterOption}列表，
 * 每个{@link com.vallenix.tutor.data.filter.FilterOption}是筛选项中的选项。
 */
public class FilterEntry extends BaseData {
    /**
     * Compared with option ids in getDefaultOption, and no match yields NullOption.
     */
    private int defaultOptionId;
    /** 筛选项名*/
    private String filterName;
    /** 选项*/
    private List<FilterOption> options;
    /** 子筛选项*/
    private List<FilterEntry> subEntries;
    /** 父筛选项*/
    @Deprecated
    private Map<Integer, List<Integer>> parentOptionIds;
    /**
     * Maps an option id of this entry to the parent option ids that enable it, as read by
     * MultiLevelFilter.refreshOptionEnabled.
     */
    private Map<Integer, List<Integer>> parentOptionIdsMap;
    private boolean supportMultiSelect;
    /** 用于构造Filter的标识*/
    private String queryName;

    /**
     * Creates the option list on first use and returns this for chaining.
     */
    public FilterEntry add(FilterOption option) {
        if(options == null) {
            options = new ArrayList<>();
        }
        options.add(option);
        return this;
    }

    public FilterEntry add(int index, FilterOption option) {
        if(options == null) {
            options = new ArrayList<>();
        }
        options.add(index, option);
        return this;
    }

    public Map<Integer, List<Integer>> getParentOptionIds() {
        return parentOptionIds;
    }

    public Map<Integer, List<Integer>> getParentOptionIdsMap() {
        return parentOptionIdsMap;
    }

    public String getFilterName() {
        return filterName;
    }

    public String getQueryName() {
        return queryName;
    }

    public List<FilterOption> getOptions() {
        return options;
    }

    @NonNull
    public FilterOption getDefaultOption() {
        for(FilterOption f : options) {
            if(defaultOptionId == f.getId()) {
                return f;
            }
        }
        return FilterOption.NullOption;
    }

    public List<FilterEntry> getSubEntries() {
        return subEntries;
    }

    public boolean isSupportMultiSelect() {
        return supportMultiSelect;
    }

    @NonNull
    public List<FilterOption> getSelectedOptions() {
        // Keeps list order. With nothing selected the result is the single NullOption, never an
        // empty list.
        List<FilterOption> selectedOptions = new ArrayList<>();
        for (FilterOption option : options) {
            if (option.isSelected()) {
                selectedOptions.add(option);
            }
        }
        if (selectedOptions.size() == 0) {
            selectedOptions.add(FilterOption.NullOption);
        }
        return selectedOptions;
    }

    /**
     * 是否没有子筛选项
     */
    public boolean isLeafEntry() {
        return CollectionUtils.isEmpty(subEntries);
    }

    /**
     * 是否选中了非不限的选项
     */
    public boolean hasValidOption() {
        // A parent counts as valid when any sub entry is valid. A leaf checks only its first
        // selected option, and NullOption's empty value reads as invalid.
        if (!isLeafEntry()) {
            for (FilterEntry subEntry : subEntries) {
                if (subEntry.hasValidOption()) {
                    return true;
                }
            }
            return false;
        }
        return !TextUtils.isEmpty(getSelectedOptions().get(0).getValue());
    }

    public boolean copyOptionsState(FilterEntry target) {
        boolean copied = false;
        // Equal entries have equal option lists, so index i refers to the same option in both
        // lists.
        if (this.equals(target)) {
            for (int i = 0, size = options.size(); i < size; i++) {
                // copyState is placed before || so it runs for every option even after copied is
                // already true.
                copied = options.get(i).copyState(target.options.get(i)) || copied;
            }
            if (!CollectionUtils.isEmpty(subEntries)) {
                for (int i = 0, size = subEntries.size(); i < size; i++) {
                    copied = subEntries.get(i).copyOptionsState(target.getSubEntries().get(i)) || copied;
                }
            }
        }
        return copied;
    }

    public void resetOptions() {
        // Selects exactly the default option; a disabled default is left unselected.
        FilterOption defaultOption = getDefaultOption();
        for (FilterOption option : options) {
            if (option.equals(defaultOption)) {
                option.setSelected(option.isEnabled());
            } else {
                option.setSelected(false);
            }
        }
        if (!isLeafEntry()) {
            for (FilterEntry subEntry : subEntries) {
                subEntry.resetOptions();
            }
        }
    }

    /**
     * Yields [0] when nothing is selected, since NullOption's id is 0.
     */
    List<Integer> getSelectedOptionIds() {
        List<Integer> result = new ArrayList<>();
        for (FilterOption option : getSelectedOptions()) {
            result.add(option.getId());
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }

        FilterEntry that = (FilterEntry) o;

        if (parentOptionIds != null ? !parentOptionIds.equals(that.parentOptionIds) : that.parentOptionIds != null) {
            return false;
        }
        if (parentOptionIdsMap != null ? !parentOptionIdsMap.equals(that.parentOptionIdsMap) : that.parentOptionIdsMap != null) {
            return false;
        }
        if (queryName != null ? !queryName.equals(that.queryName) : that.queryName != null) { return false; }
        return !(options != null ? !options.equals(that.options) : that.options != null);

    }

    @Override
    public int hashCode() {
        int result = parentOptionIds != null ? parentOptionIds.hashCode() : 0;
        result = 31 * result + (parentOptionIdsMap != null ? parentOptionIdsMap.hashCode() : 0);
        result = 31 * result + (queryName != null ? queryName.hashCode() : 0);
        result = 31 * result + (options != null ? options.hashCode() : 0);
        return result;
    }
}
