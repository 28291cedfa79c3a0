/*
 * Lists the two identity kinds, student and teacher, that UserInfo.userType holds.
 */
package com.vallenix.tutor.common.api;

/**
 * 身份的类型
 */
public enum EpisodesApi$UserType {
    student,
    teacher
}
