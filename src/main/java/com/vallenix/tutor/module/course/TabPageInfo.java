/*
 * Lists the tabs of a course page, each pairing a numeric id with a key string (getValue) and a
 * display title (getTitle). TEACHER_INTRODUCTION and TEACHERS_INTRODUCTION share the key
 * "teacherIntroduction" and differ only in id and title.
 */
package com.vallenix.tutor.module.course;

public enum TabPageInfo
{
    COURSE_INTRODUCTION(1, "courseIntroduction", "课程介绍"), // 课程介绍
    COURSE_OUTLINE(2, "courseOutline", "课程大纲"), // 课程大纲
    TEACHER_INTRODUCTION(3, "teacherIntroduction", "老师介绍"), // 老师介绍
    LESSON_EVALUATION(4, "lessonComments", "课程评价"), // 课程评价
    TEACHER_EVALUATION(5, "teacherComments", "老师评价"), // 老师评价
    AVAILABLE_LESSONS(6, "availableLessons", "在售课程"),
    TEACHERS_INTRODUCTION(7, "teacherIntroduction", "授课老师"), // 老师介绍
    ;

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
