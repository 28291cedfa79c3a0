package com.vallenix.tutor.common.data;

import com.vallenix.tutor.common.data.course.Course;
import com.vallenix.tutor.common.data.course.TextbookSuite;

import unnamed.BaseModel;

/**
 * This pairs each course with the textbook suite chosen for it.
 */
public class UserInfo$CourseTextBookSuitePair extends BaseModel {
    public Course course;
    public TextbookSuite textbookSuite;
}
