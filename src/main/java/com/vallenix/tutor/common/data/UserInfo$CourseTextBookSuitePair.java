/*
 * Pairs a course with its textbook suite; UserInfo keeps a list of these.
 */
package com.vallenix.tutor.common.data;

import com.vallenix.tutor.common.data.course.Course;
import com.vallenix.tutor.data.common.TextbookSuite;

import com.vallenix.tutor.common.data.BaseData;

public class UserInfo$CourseTextBookSuitePair extends BaseData {
    public Course course;
    public TextbookSuite textbookSuite;
}
