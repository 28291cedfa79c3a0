/*
 * Single validity check implemented by data objects such as BaseData.
 */
package com.vallenix.android.common.data;

public interface ICheckable {
    boolean isValid();
}
