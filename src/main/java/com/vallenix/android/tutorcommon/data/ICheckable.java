/*
 * Single-method contract that reports whether an object's data is valid.
 */
package com.vallenix.android.tutorcommon.data;

public interface ICheckable {
    boolean isValid();
}
