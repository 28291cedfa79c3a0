/*
 * Defines the built-in subject filter choices and turns them into a FilterEntry with query name
 * subject, for filtering episodes by subject.
 */
package com.vallenix.tutor.data.filter;

import com.vallenix.tutor.data.filter.FilterOptions.FilterEntry;
import com.vallenix.tutor.data.filter.FilterOptions.Option;

public enum DefaultEpisodeSubjectFilter {
    /**
     * all has an empty value. The ids and values are not contiguous, so refer to each option by
     * its constant rather than computing it from a neighbour.
     */
    all(1001, "全部",""),
    literature(1002, "语文", "1"),
    math(1003, "数学", "2"),
    english(1004, "英语", "3"),
    physics(1005, "物理", "4"),
    chemistry(1006, "化学", "5"),
    biology(1007, "生物","6"),
    geography(1009, "地理", "8");

    public static final String SUBJECT_FILTER_NAME = "科目";
    private int id;
    private String name;
    private String value;

    private DefaultEpisodeSubjectFilter(int id, String name, String value) {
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
     * Builds a new entry on every call, with all (id 1001) as the default. The eight options are
     * added in declaration order, so all is first and geography last.
     */
    public static FilterEntry getFilterEntry() {
        FilterEntry filterEntry = new FilterEntry();
        filterEntry.setFilterName(SUBJECT_FILTER_NAME);
        filterEntry.setQueryName("subject");
        filterEntry.setDefaultOptionId(all.getId());
        for (DefaultEpisodeSubjectFilter defaultEpisodeSubject : values()) {
            filterEntry.add(
                    new Option().setId(defaultEpisodeSubject.getId()).setValue(defaultEpisodeSubject.getValue()).setName(defaultEpisodeSubject.getName()));
        }
        return filterEntry;
    }
}
