/*
 * Contract for a filter state: reset, read visible entries with their options, read current
 * choices, and set one or all choices. Each setter returns the resulting choices.
 */
package com.vallenix.tutor.data.filter;

import com.vallenix.tutor.common.interfaces.UnProguard;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Map;

public interface FilterOptions extends UnProguard , Serializable{
    public static final FilterOption NullOption = FilterOption.NullOption;
    public void reset();
    public Map<? extends FilterEntry,LinkedHashSet<FilterOption>> getOptions();
    public Map<? extends FilterEntry, FilterOption> getConditions();
    public Map<? extends FilterEntry, FilterOption> setConditions(Map<FilterEntry,FilterOption> input);
    public Map<? extends FilterEntry, FilterOption> setCondition(FilterEntry entry,FilterOption option);
}
