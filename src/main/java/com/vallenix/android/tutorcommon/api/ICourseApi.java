/*
 * Lets an API report the course id it works on through getCourseId.
 */
package com.vallenix.android.tutorcommon.api;

public interface ICourseApi {
    int getCourseId();
}
