/*
 * Describes the team a student is placed in, with id, current and legacy names, mentor, ordinal
 * and student count. LessonDetail.isAfterDistributeClass tests whether a Team is present to decide
 * its result.
 */
package com.vallenix.tutor.data.episode;

import com.vallenix.tutor.common.interfaces.UnProguard;

public class Team implements UnProguard {
    private int id;
    private String name;
    private String legacyName;
    private Mentor mentor;
    private int ordinal;
    private int studentCount;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLegacyName() {
        return legacyName;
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
}
