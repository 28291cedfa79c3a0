/*
 * Set of highlight areas tied to one course, one exercise and one question-or-material id, with
 * add and delete in single and bulk forms.
 */
package com.vallenix.android.common.data.UbbView;

import com.vallenix.android.common.data.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * 高亮区域列表数据结构
 */
public class HighlightAreas extends BaseData  {
    private int courseId;
    private int exerciseId;
    private int questtionIdOrMaterialId;

    /**
     * Only the three-argument constructor creates this list; the no-arg constructor leaves it
     * null.
     */
    private List<HighlightArea> highlightAreaList;

    public HighlightAreas() {
    }

    public HighlightAreas(int courseId, int exerciseId, int questtionIdOrMaterialId) {
        this.courseId = courseId;
        this.exerciseId = exerciseId;
        this.questtionIdOrMaterialId = questtionIdOrMaterialId;
        highlightAreaList = new ArrayList<HighlightArea>();
    }

    public int getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(int exerciseId) {
        this.exerciseId = exerciseId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getQuesttionIdOrMaterialId() {
        return questtionIdOrMaterialId;
    }

    /**
     * Returns the live list, so changes made by the caller show up here.
     */
    public List<HighlightArea> getHighlightAreaList() {
        return highlightAreaList;
    }

    public void add(HighlightArea highlightArea) {
        this.highlightAreaList.add(highlightArea);
    }

    public void add(List<HighlightArea> highlightAreas) {
        this.highlightAreaList.addAll(highlightAreas);
    }

    /**
     * HighlightArea keeps Object.equals, so removal matches the same instance, not an area with
     * equal positions; only the first occurrence is removed.
     */
    public void delete(HighlightArea highlightArea) {
        this.highlightAreaList.remove(highlightArea);
    }

    /**
     * Removes every occurrence of each given instance.
     */
    public void delete(List<HighlightArea> highlightAreas) {
        this.highlightAreaList.removeAll(highlightAreas);
    }
}
