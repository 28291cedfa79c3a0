/*
 * Carries the counts for a home menu (exercises, errors, collected items, notes) plus an array of
 * sprint menu items, as plain fields with getters and setters and no checks; counts start at 0 and
 * sprints at null until set.
 */
package com.vallenix.tutor.data.protal;

import com.vallenix.android.common.data.BaseData;

public class HomeMenu extends BaseData {
    private int exerciseCount;
    private int errorCount;
    private int collectCount;
    private int noteCount;
    private SprintMenuItem[] sprints;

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

    public SprintMenuItem[] getSprints() {
        return sprints;
    }

    /**
     * Stores the caller's array itself, so later changes to it show through getSprints.
     */
    public void setSprints(SprintMenuItem[] sprints) {
        this.sprints = sprints;
    }
}
