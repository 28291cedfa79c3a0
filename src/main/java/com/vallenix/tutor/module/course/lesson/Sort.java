/*
 * Lists the course sort choices, each pairing a numeric id, the text shown to the user and the
 * sort key sent to the query, and keeps one process-wide current choice in a static field that
 * starts at BY_BEGINNING_TIME and resets to it.
 */
package com.vallenix.tutor.module.course.lesson;

/**
 * 排序方式枚举
 */
public enum Sort
{
    BY_BEGINNING_TIME(0, "按开课时间", "startTimeAsc"),
    BY_PUBLISHED_TIME(1, "按上架时间", "publishedTimeDesc"),
    BY_SOLD_COUNT(2, "按课程销量", "soldCountDesc"),
    BY_PRICE(3, "按课程价格", "priceAsc"),
    BY_ELEMENTARY(4, "小学课程", "primary"),
    UNKNOWN(-1, "", ""),
    ;

    /**
     * Shared static state: every caller reads and writes the same current sort, and setCurrentSort
     * stores whatever it is given, including null.
     */
    static Sort currentSort = BY_BEGINNING_TIME;

    private int id;
    /**
     * UI中显示的文字内容
     */
    private String display;
    /**
     * 查询接口所需的排序方式
     */
    private String value;

    Sort(int id, String display, String value)
    {
        this.id = id;
        this.display = display;
        this.value = value;
    }

    public final String getDisplay()
    {
        return this.display;
    }

    public final String getValue()
    {
        return this.value;
    }

    public final int getId()
    {
        return this.id;
    }

    public static Sort getCurrentSort()
    {
        return currentSort;
    }

    public static void setCurrentSort(Sort currentSort)
    {
        Sort.currentSort = currentSort;
    }

    public static void resetDefault()
    {
        currentSort = BY_BEGINNING_TIME;
    }

    /**
     * Unlike resetDefault, this and getElementaryDefault only return a constant and leave
     * currentSort unchanged.
     */
    public static Sort getDefault()
    {
        return Sort.BY_BEGINNING_TIME;
    }

    public static Sort getElementaryDefault()
    {
        return Sort.BY_ELEMENTARY;
    }
}
