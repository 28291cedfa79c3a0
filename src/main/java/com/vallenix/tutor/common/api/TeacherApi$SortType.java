/*
 * Sort orders whose text form turns defaultType into "default" and keeps every other constant's
 * own name.
 */
package com.vallenix.tutor.common.api;

public enum TeacherApi$SortType {
    defaultType,
    priceAscend,
    priceDescend,
    teachTime,
    goodRate;

    @Override
    public final String toString() {
        return this == defaultType ? "default" : super.toString();
    }
}
