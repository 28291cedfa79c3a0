/*
 * An interface for APIs that expose the integer id of their course.
 */
package com.vallenix.android.common.api;

/**
 * 课程API
 * 
 */
public interface ICourseApi {

    int getCourseId();
}
