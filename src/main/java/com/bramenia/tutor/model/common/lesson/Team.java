/*
 * Team a lesson belongs to: id, name, its mentor, an ordinal, a student count and a name for live
 * display. Lesson.PastReplay also attaches it to an episode.
 */
package com.bramenia.tutor.model.common.lesson;

import com.vallenix.tutor.common.model.BaseData;

public class Team extends BaseData {

    private int id;
    private String name;
    private Mentor mentor;
    private int ordinal;
    private int studentCount;
    private String liveDisplayName;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Mentor getMentor() {
        return mentor;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public int getStudentCount() {
        return studentCount;
    }

    public String getLiveDisplayName() {
        return liveDisplayName;
    }
}
