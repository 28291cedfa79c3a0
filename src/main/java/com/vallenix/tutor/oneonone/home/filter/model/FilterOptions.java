/*
 * A filter model that lists the visible rows with their choices and applies chosen options,
 * returning the resulting row-to-option map.
 */
package com.vallenix.tutor.oneonone.home.filter.model;

import com.vallenix.tutor.common.model.IData;

import java.util.LinkedHashSet;
import java.util.Map;

public interface FilterOptions extends IData {
    /**
     * Re-exported so implementations and callers can write NullOption unqualified.
     */
    FilterOption NullOption = FilterOption.NullOption;

    void reset();

    Map<? extends FilterEntry,  LinkedHashSet<FilterOption>> getOptions();

    Map<? extends FilterEntry, FilterOption> getConditions();

    Map<? extends FilterEntry, FilterOption> setConditions(Map<FilterEntry, FilterOption> conditions);

    Map<? extends FilterEntry, FilterOption> setCondition(FilterEntry entry, FilterOption option);
}
