/*
 * Sort orders, each with a Chinese display label in text, and a toString key that can differ from
 * the constant's name.
 */
package com.vallenix.tutor.oneonone.model;

public enum SortType
{
    defaultType("默认排序"),
    priceAscend("价格从低到高"),
    priceDescend("价格从高到低"),
    teachTime("共授小时"),
    goodRate("好评率"),
    startTime("即将开课"),
    enrollment("报名人数");

    /**
     * Subset of five offered for one-on-one listings; it leaves out startTime and enrollment.
     */
    public static final SortType[] oneOnOneTypes =
            new SortType[] { defaultType, priceAscend, priceDescend, teachTime, goodRate };

    public final String text;

    private SortType(String text)
    {
        this.text = text;
    }

    /**
     * defaultType and startTime both give "default". Every other constant gives its own name, for
     * example priceAscend gives "priceAscend".
     */
    @Override
    public final String toString()
    {
        if (this == defaultType || this == startTime) {
            return "default";
        }
        return super.toString();
    }
}
