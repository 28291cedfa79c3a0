/*
 * Filter definition with a display name, a query name and a list of options. parserList parses a
 * list of them from JSON.
 */
package com.vallenix.tutor.data;

import com.google.gsonex.JsonElement;

import java.util.ArrayList;
import java.util.List;

import com.vallenix.tutor.common.data.BaseData;
import unnamed.FilterListTypeToken;
import unnamed.SectionFormatter;

public class FilterEntry extends BaseData {
    /**
     * Also the default value of every int field here, so an unset parentOptionId or
     * defaultOptionId equals it.
     */
    public static final int INVALID_OPTION_ID = 0;
    public String filterName;
    public String queryName;
    public int parentOptionId;
    public List<FilterEntry$Option> options;
    public int defaultOptionId;

    /**
     * entry must be non-null. The new list holds the same Option objects, so editing an option
     * shows in both entries, but adding or removing options does not.
     */
    public FilterEntry(FilterEntry entry) {
        this.parentOptionId = entry.parentOptionId;
        this.filterName = entry.filterName;
        this.queryName = entry.queryName;
        this.options = new ArrayList<FilterEntry$Option>();
        if (entry.options != null) {
            this.options.addAll(entry.options);
        }
        this.defaultOptionId = entry.defaultOptionId;
    }

    /**
     * Creates the list on first call if it is null, so callers never get null back.
     */
    public List<FilterEntry$Option> getOptions() {
        if (options == null) {
            options = new ArrayList<FilterEntry$Option>();
        }
        return options;
    }

    public static List<FilterEntry> parserList(JsonElement json) {
        return SectionFormatter.fromJson(json, new FilterListTypeToken().getType());
    }

}
