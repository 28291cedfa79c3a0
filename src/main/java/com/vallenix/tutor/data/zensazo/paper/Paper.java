/*
 * Describes one paper with an id, a name, metadata, an optional attached Exercise and a new-paper
 * flag. hasNotSubmittedExercise is the only derived value: it is true only when an exercise is
 * attached and that exercise reports it is not submitted.
 */
package com.vallenix.tutor.data.zensazo.paper;

import com.vallenix.android.tutorcommon.data.BaseData;
import com.vallenix.tutor.data.zensazo.question.Exercise;

public class Paper extends BaseData {
    /**
     * Paper kind codes 1 and 2; no field in this class stores them, so they are compared against
     * values held elsewhere.
     */
    public static final int REAL_PAPER = 1;
    public static final int MODEL_PAPER = 2;

    private int id;
    private String name;
    private PaperMeta paperMeta;
    private Exercise exercise;
    private boolean newPaper;

    /**
     * A null exercise yields false, so a paper with no exercise counts the same as one already
     * submitted.
     */
    public boolean hasNotSubmittedExercise() {
        return exercise != null && !exercise.isSubmitted();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PaperMeta getPaperMeta() {
        return paperMeta;
    }

    public void setPaperMeta(PaperMeta paperMeta) {
        this.paperMeta = paperMeta;
    }

    public Exercise getExercise() {
        return exercise;
    }

    public void setExercise(Exercise exercise) {
        this.exercise = exercise;
    }

    public boolean isNewPaper() {
        return newPaper;
    }

    public void setNewPaper(boolean newPaper) {
        this.newPaper = newPaper;
    }
}
