/*
 * Five tab pages in fixed order, each pairing a numeric id with a string key returned by getValue
 * and a title returned by getTitle.
 */
package com.vallenix.tutor.oneonone.overview;

public enum TabPageInfo
{
    COURSE_INTRODUCTION(1, "courseIntroduction", ""),
    COURSE_OUTLINE(2, "courseOutline", ""),
    TEACHER_INTRODUCTION(3, "teacherIntroduction", ""),
    LESSON_EVALUATION(4, "lessonComments", ""),
    TEACHER_EVALUATION(5, "teacherComments", "");

    private int id;
    private String value;
    private String title;

    private TabPageInfo(int id, String value, String title)
    {
        this.id = id;
        this.value = value;
        this.title = title;
    }

    public final String getValue()
    {
        return value;
    }

    public final String getTitle()
    {
        return title;
    }
}
