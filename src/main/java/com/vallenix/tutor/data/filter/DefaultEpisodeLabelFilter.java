/*
 * Defines the built-in episode label filter choices and turns them into a FilterEntry for
 * filtering by label.
 */
package com.vallenix.tutor.data.filter;

import com.vallenix.tutor.data.filter.FilterOptions.FilterEntry;
import com.vallenix.tutor.data.filter.FilterOptions.Option;

public enum DefaultEpisodeLabelFilter {
    ALL(3001, "全部", "__2"),
    UNREAD(3002, "未看过", "__1,2");

    public static final String LABEL_FILTER_NAME = "筛选";
    private int id;
    private String name;
    private String value;

    /**
     * Each constant carries an option id, a display name and the value stored on its Option.
     */
    private DefaultEpisodeLabelFilter(int id, String name, String value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getValue() {
        return value;
    }

    /**
     * Builds a new entry on every call, named by LABEL_FILTER_NAME, with query name label and
     * ALL's id 3001 as the default. Options follow declaration order, so ALL comes first and
     * UNREAD second.
     */
    public static FilterEntry getFilterEntry() {
        FilterEntry filterEntry = new FilterEntry();
        filterEntry.setFilterName(LABEL_FILTER_NAME);
        filterEntry.setQueryName("label");
        filterEntry.setDefaultOptionId(ALL.getId());
        for (DefaultEpisodeLabelFilter labelEntity : values()) {
             filterEntry.add(
                     new Option().setId(labelEntity.getId()).setValue(labelEntity.getValue()).setName(labelEntity.getName()));
        }
        return filterEntry;
    }
}
