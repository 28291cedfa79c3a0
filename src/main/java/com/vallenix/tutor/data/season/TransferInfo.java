/*
 * Read-only transfer data: a lesson id, its grades, a major string and the subject as an IdName.
 * getGrades returns the stored list reference directly, so it can be null, and changes to it
 * affect this object.
 */
package com.vallenix.tutor.data.season;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.data.IdName;
import com.vallenix.tutor.data.common.Grade;

import java.util.List;

public class TransferInfo extends BaseData
{
    private static final long serialVersionUID = -8650237404911253174L;
    private int lessonId;
    private List<Grade> grades;
    private String major;
    private IdName subject;
    public int getLessonId()
    {
        return lessonId;
    }

    public List<Grade> getGrades()
    {
        return grades;
    }

    public String getMajor()
    {
        return major;
    }

    public IdName getSubject()
    {
        return subject;
    }

}
