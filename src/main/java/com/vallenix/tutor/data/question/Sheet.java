/*
 * Describes an answer sheet: its id, type, name, question count, chapters, question ids, time,
 * keypoint id, request values and difficulty, with getters and setters. It declares integer sheet
 * type codes, but setType stores any value without checking it against them.
 */
package com.vallenix.tutor.data.question;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.common.data.ISheet;

public class Sheet extends BaseData implements ISheet {
    public static final int PAPER_SHEET = 1;
    public static final int TEMPLATE_SHEET = 2;
    public static final int KEYPOINT_SHEET = 3;
    public static final int ERROR_SHEET = 4;
    public static final int SPRINT_PAPER_SHEET = 51;
    public static final int SPRINT_KEYPOINT_SHEET = 52;
    public static final int SPRINT_PAPER_PRACTICE_SHEET = 53;

    private int id;
    private int type;
    private String name;
    private int questionCount;
    private Chapter[] chapters;
    private int[] questionIds;
    private int time;
    private int keypointId;
    private int requestNum;
    private int requestType;
    private double difficulty;

    /**
     * Requires chapters to be set and 0 <= idx < getChapterCount(); otherwise an exception is
     * thrown.
     */
    @Override
    public Chapter getChapter(int idx) {
        return getChapters()[idx];
    }

    /**
     * Reads the array length directly, so it throws NullPointerException when chapters is null
     * instead of giving 0.
     */
    @Override
    public int getChapterCount() {
        return getChapters().length;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Kept apart from questionIds and not derived from its length; Exercise.isAllQuestionsDone
     * uses this count to decide how many answer indexes to check.
     */
    @Override
    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public Chapter[] getChapters() {
        return chapters;
    }

    public void setChapters(Chapter[] chapters) {
        this.chapters = chapters;
    }

    public int[] getQuestionIds() {
        return questionIds;
    }

    public void setQuestionIds(int[] questionIds) {
        this.questionIds = questionIds;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getKeypointId() {
        return keypointId;
    }

    public void setKeypointId(int keypointId) {
        this.keypointId = keypointId;
    }

    public int getRequestNum() {
        return requestNum;
    }

    public void setRequestNum(int requestNum) {
        this.requestNum = requestNum;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public double getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(double difficulty) {
        this.difficulty = difficulty;
    }
}
