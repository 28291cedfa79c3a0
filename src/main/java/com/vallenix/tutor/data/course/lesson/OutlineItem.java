/*
 * Display entry for one outline row: its ordinal and name, labels, a jam flag, a teacher, a start
 * and end time, and whether it has finished. The class has only getters and no setters.
 */
package com.vallenix.tutor.data.course.lesson;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.data.common.DisplayLabel;
import com.vallenix.tutor.data.teacher.TeacherBasic;

import java.util.List;

/**
 * 可显示的大纲项
 */
public class OutlineItem extends BaseData {

    private int ordinal;//序号
    private String name;//名字
    /**
     * Read through getDisplayLabels as stored, with no null fallback like the one Outline and
     * OutlineSection use, so a missing list reaches callers as null.
     */
    private List<DisplayLabel> displayLabels;
    private boolean jam;// 是否是摸底考试
    private TeacherBasic teacher;
    /**
     * Start and end are kept as two separate longs; nothing here checks that the end comes after
     * the start.
     */
    private long startTime;// 开始时间
    private long endTime;// 结束时间
    private boolean finished;// 当前条目是否已上完

    public int getOrdinal() {
        return ordinal;
    }

    public String getName() {
        return name;
    }

    public List<DisplayLabel> getDisplayLabels() {
        return displayLabels;
    }

    public boolean isJam() {
        return jam;
    }

    public TeacherBasic getTeacher() {
        return teacher;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean isFinished() {
        return finished;
    }
}
