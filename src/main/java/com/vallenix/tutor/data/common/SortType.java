/*
 * Sort orders with readable labels, plus fixed subsets of them for each listing kind.
 */
package com.vallenix.tutor.data.common;

/**
 * 排序类型
 */
@SuppressWarnings("unused")
public enum SortType {

    defaultType("默认排序"),
    priceAscend("价格从低到高"),
    priceDescend("价格从高到低"),
    teachTime("共授小时"),
    goodRate("好评率"),
    startTime("即将开课"),
    enrollment("购买人数");

    public static final SortType[] oneOnOneTypes = {defaultType, priceAscend, priceDescend, teachTime, goodRate};
    public static final SortType[] lectureTypes = {startTime, enrollment, priceAscend, priceDescend, goodRate};
    public static final SortType[] seasonTypes = {defaultType, enrollment};

    /**
     * Readable label, kept separate from toString.
     */
    public final String text;

    SortType(String text) {
        this.text = text;
    }

    /**
     * defaultType and startTime both render as "default"; every other constant renders its own
     * name, so priceAscend gives "priceAscend".
     */
    @Override
    public final String toString() {
        return this == defaultType || this == startTime ? "default" : super.toString();
    }
}
