/*
 * Kinds of app build, told apart by package name, with unknown as the fallback.
 */
package com.vallenix.tutor.common.helper;

public enum PackageHelper$PackageType {
    student, teacher, unknown;
}
