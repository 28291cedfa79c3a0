/*
 * Holds every highlight area a user made on one question or material, identified by course,
 * exercise and that question-or-material id. Callers change the list through add and delete, and
 * the whole object is written as JSON through BaseData.
 */
package com.vallenix.android.tutorcommon.data.UbbView;

import com.vallenix.android.tutorcommon.data.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户高亮的所有区
 */
public class HighlightAreas extends BaseData {
    private long exerciseId;
    private int courseId;//用于区分课程的id
    private long questtionIdOrMaterialId;
    private List<HighlightArea> highlightAreaList;

    /**
     * Leaves highlightAreaList null, so add and delete throw NullPointerException until a list is
     * present; the three-argument constructor starts with an empty list.
     */
    public HighlightAreas() {
    }

    public HighlightAreas(int courseId, long exerciseId, long questtionIdOrMaterialId) {
        this.courseId = courseId;
        this.exerciseId = exerciseId;
        this.questtionIdOrMaterialId = questtionIdOrMaterialId;
        this.highlightAreaList = new ArrayList<HighlightArea>();
    }

    public long getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(long exerciseId) {
        this.exerciseId = exerciseId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public long getQuesttionIdOrMaterialId() {
        return questtionIdOrMaterialId;
    }

    /**
     * Returns the live list, so changes made to it change this object.
     */
    public List<HighlightArea> getHighlightAreaList() {
        return highlightAreaList;
    }

    public void add(HighlightArea highlightArea) {
        highlightAreaList.add(highlightArea);
    }

    public void add(List<HighlightArea> highlightAreas) {
        highlightAreaList.addAll(highlightAreas);
    }

    /**
     * HighlightArea does not override equals, so removal matches by identity: only the very
     * instance that was added is removed, not a copy with the same positions.
     */
    public void delete(HighlightArea highlightArea) {
        highlightAreaList.remove(highlightArea);
    }

    public void delete(List<HighlightArea> highlightAreas) {
        highlightAreaList.removeAll(highlightAreas);
    }
}
