/*
 * Holds the id, name and subject shared by entrance exam types, and lets one exam take these
 * fields from another.
 */
package com.vallenix.tutor.data.exam;

import com.vallenix.tutor.common.data.BaseData;

/**
 * The fields every entrance exam shares: its id, name and subject.
 */
public class BaseEntranceExam extends BaseData {
    private int id;
    private String name;
    private String subject;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSubject() {
        return subject;
    }

    /**
     * Copies the shared fields of exam into this one.
     */
    public void copy(BaseEntranceExam exam) {
        // A null exam leaves this one unchanged.
        if (exam != null) {
            this.id = exam.id;
            this.name = exam.name;
            this.subject = exam.subject;
        }
    }
}
