/*
 * A fixed set of episode category options, each with a numeric id, a display name and a query
 * value. getFilterEntry turns all of them into one FilterOptions.FilterEntry labelled with
 * CATEGORY_FILTER_NAME.
 */
package com.vallenix.tutor.data.filter;

public enum DefaultEpisodeCategoryFilter
{
    /**
     * Ids run from 2001 to 2004 in declaration order. The all option sends an empty query value.
     */
    all(2001, "全部", ""), tutorial(2002, "1对1", "1"), lecture(2003, "专题班课", "2"), season(2004, "系统班课",
            "3");

    public static final String CATEGORY_FILTER_NAME = "类型";

    private int id;

    private String name;

    private String value;

    private DefaultEpisodeCategoryFilter(int id, String name, String value)
    {
        this.id = id;
        this.name = name;
        this.value = value;
    }

    public final int getId()
    {
        return this.id;
    }

    public final String getName()
    {
        return this.name;
    }

    public final String getValue()
    {
        return this.value;
    }

    /**
     * Builds a new entry on every call, with query name "category" and all as the default option
     * id, 2001.
     */
    public static FilterOptions.FilterEntry getFilterEntry()
    {
        FilterOptions.FilterEntry filterEntry = new FilterOptions.FilterEntry();
        filterEntry.setFilterName(CATEGORY_FILTER_NAME);
        filterEntry.setQueryName("category");
        filterEntry.setDefaultOptionId(all.getId());

        // Options are added in declaration order, so the list always starts with all.
        for (DefaultEpisodeCategoryFilter option : values()) {
            filterEntry.add(new FilterOptions.Option().setId(option.getId())
                    .setValue(option.getValue()).setName(option.getName()));
        }

        return filterEntry;
    }
}
