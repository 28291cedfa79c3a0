/*
 * Describes one filter row: its query name, options, default option id, nested sub-rows and the
 * parent option ids that unlock it. Selection state lives in each FilterOption's flags. Selected
 * options, their ids and validity are derived from those flags, recursing through subEntries where
 * needed. Equality ignores those flags, so two equal rows can hold different selections, and
 * copyOptionsState moves the selection between them.
 */
package com.vallenix.tutor.oneonone.home.filter.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.vallenix.tutor.common.model.BaseData;
import com.bramenia.android.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FilterEntry extends BaseData {
    /**
     * Each value lists the allowed ids of one parent row. CourseFilterOptions takes one id from
     * each list to form an unlocking set, and an empty map marks a root row.
     */
    @Deprecated
    private Map<Integer, List<Integer>> parentOptionIds;
    private Map<Integer, List<Integer>> parentOptionIdsMap;
    private boolean supportMultiSelect;
    private String filterName;
    private String queryName;
    private int defaultOptionId;

    private List<FilterOption> options;
    private List<FilterEntry> subEntries;

    /**
     * Creates the list on first use and returns this for chaining. Options feed equals and
     * hashCode, so adding one to a row already stored as a hash key changes its hash.
     */
    public FilterEntry add(FilterOption option) {
        if (options == null) {
            options = new ArrayList<>();
        }
        options.add(option);
        return this;
    }

    public FilterEntry add(int index, FilterOption option) {
        if (options == null) {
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
        // Returns the first option whose id equals defaultOptionId, otherwise the shared
        // NullOption, so the result is not null.
        for (FilterOption option : options) {
            if (defaultOptionId == option.getId()) {
                return option;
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

    /**
     * 获取选中的Option，没有选中时返回只含NullOption的列表
     */
    @NonNull
    public List<FilterOption> getSelectedOptions() {
        List<FilterOption> result = new ArrayList<>();
        for (FilterOption option : options) {
            if (option.isSelected()) {
                result.add(option);
            }
        }
        if (result.size() == 0) {
            result.add(FilterOption.NullOption);
        }
        return result;
    }

    public boolean isLeafEntry() {
        return CollectionUtils.isEmpty(this.subEntries);
    }

    /**
     * 是否存在合法的Option
     * 不合法的Option的值可能为空
     */
    public boolean hasValidOption() {
        // A leaf checks only its first selected option. With nothing selected that is NullOption,
        // whose empty value gives false. A parent row is valid if any sub-row is, searched depth
        // first.
        if (isLeafEntry()) {
            return !TextUtils.isEmpty(getSelectedOptions().get(0).getValue());
        } else {
            for (FilterEntry subEntry : subEntries) {
                if (subEntry.hasValidOption()) {
                    return true;
                }
            }

            return false;
        }
    }

    public boolean copyOptionsState(FilterEntry entry) {
        if (!this.equals(entry)) {
            return false;
        }

        boolean changed = false;

        for (int i = 0, j = options.size(); i < j; i++) {
            // copyState is evaluated before the OR, so it runs for every option even after a
            // change was found. Equal rows have equal option lists, so the indexes line up.
            changed = options.get(i).copyState(entry.options.get(i)) || changed;
        }

        if (CollectionUtils.isEmpty(this.subEntries)) {
            return changed;
        }

        for (int i = 0, j = this.subEntries.size(); i < j; i++) {
            // Sub-rows are paired by position and copied recursively.
            changed = this.subEntries.get(i).copyOptionsState(entry.getSubEntries().get(i)) || changed;
        }

        return changed;
    }

    /**
     * 重置Options状态，使用默认Option
     */
    public void resetOptions() {
        FilterOption defaultOption = getDefaultOption();

        // The default option must be enabled, since setSelected(true) on a disabled option throws
        // InvalidParameterException. Deselecting never throws.
        for (FilterOption option : options) {
            if (!option.equals(defaultOption)) {
                option.setSelected(false);
            } else {
                option.setSelected(true);
            }
        }

        if (!isLeafEntry()) {
            for (FilterEntry subEntry : this.subEntries) {
                subEntry.resetOptions();
            }
        }
    }

    /**
     * With nothing selected this yields [0], NullOption's id.
     */
    List<Integer> getSelectedOptionIds() {
        List<Integer> ids = new ArrayList<>();
        for (FilterOption selectedOption : getSelectedOptions()) {
            ids.add(selectedOption.getId());
        }
        return ids;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FilterEntry entry = (FilterEntry) o;

        // supportMultiSelect, filterName, defaultOptionId and subEntries are left out here and in
        // hashCode alike.
        if (parentOptionIds != null ? !parentOptionIds.equals(entry.parentOptionIds) : entry.parentOptionIds != null)
            return false;
        if (parentOptionIdsMap != null ? !parentOptionIdsMap.equals(entry.parentOptionIdsMap) : entry.parentOptionIdsMap != null)
            return false;
        if (queryName != null ? !queryName.equals(entry.queryName) : entry.queryName != null) return false;
        return options != null ? options.equals(entry.options) : entry.options == null;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal rows hash alike.
        int result = parentOptionIds != null ? parentOptionIds.hashCode() : 0;
        result = 31 * result + (parentOptionIdsMap != null ? parentOptionIdsMap.hashCode() : 0);
        result = 31 * result + (queryName != null ? queryName.hashCode() : 0);
        result = 31 * result + (options != null ? options.hashCode() : 0);
        return result;
    }
}
