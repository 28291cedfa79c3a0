/*
 * Carries counters for exercises, errors, collected items and notes, plus an array of sprint
 * entries. Every field is a plain value with a getter and setter. The sprints array is stored and
 * returned by reference, so changes to it are visible to every holder.
 */
package com.vallenix.tutor.data.zensazo.protal;

import com.vallenix.android.tutorcommon.data.BaseData;

public class HomeMenu extends BaseData {
    private int exerciseCount;
    private int errorCount;
    private int collectCount;
    private SprintMenuItem[] sprints;
    private int noteCount;

    public int getExerciseCount() {
        return exerciseCount;
    }

    public void setExerciseCount(int exerciseCount) {
        this.exerciseCount = exerciseCount;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getNoteCount() {
        return noteCount;
    }

    public void setNoteCount(int noteCount) {
        this.noteCount = noteCount;
    }

    /**
     * May be null when no sprints were set, so callers check before iterating.
     */
    public SprintMenuItem[] getSprints() {
        return sprints;
    }

    public void setSprints(SprintMenuItem[] sprints) {
        this.sprints = sprints;
    }
}
