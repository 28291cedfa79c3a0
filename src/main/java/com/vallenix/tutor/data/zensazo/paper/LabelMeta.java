/*
 * Plain data holder for a label: an id, a paper count and a difficulty value stored as a double,
 * with only getters and setters and no logic.
 */
package com.vallenix.tutor.data.zensazo.paper;

import com.vallenix.android.tutorcommon.data.BaseData;

public class LabelMeta extends BaseData {
    private int id;
    private int paperCount;
    private double difficulty;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPaperCount() {
        return paperCount;
    }

    public void setPaperCount(int paperCount) {
        this.paperCount = paperCount;
    }

    public double getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(double difficulty) {
        this.difficulty = difficulty;
    }
}
