/*
 * The three school stages; the trailing comma before the semicolon is legal.
 */
package com.vallenix.tutor.common.api;

/**
 * 学段
 */
public enum UserApi$SchoolType {
    middleSchool,
    highSchool,
    university,;
}
