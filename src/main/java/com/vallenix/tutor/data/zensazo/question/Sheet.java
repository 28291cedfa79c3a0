/*
 * Plain data holder for a practice sheet: its type code, name, question count and ids, chapters,
 * time, keypoint, request settings and difficulty. getChapter and getChapterCount serve the ISheet
 * interface by reading straight from the chapters array, so chapters must be set before either is
 * called.
 */
package com.vallenix.tutor.data.zensazo.question;

import com.vallenix.android.tutorcommon.data.BaseData;
import com.vallenix.android.tutorcommon.data.ISheet;

public class Sheet extends BaseData implements ISheet {
    public final static int PAPER_SHEET = 1;
    /**
     * The first four types run from 1 to 4, each one above the last; the sprint types sit apart at
     * 51, 52 and 53.
     */
    public final static int TEMPLATE_SHEET = PAPER_SHEET + 1;
    public final static int KEYPOINT_SHEET = TEMPLATE_SHEET + 1;
    public final static int ERROR_SHEET = KEYPOINT_SHEET + 1;
    public final static int SPRINT_PAPER_SHEET = 51;
    public final static int SPRINT_KEYPOINT_SHEET = 52;
    public final static int SPRINT_PAPER_PRACTICE_SHEET = 53;

    private int type;
    private String name;
    private int questionCount;
    private Chapter[] chapters;
    private long[] questionIds;
    private int time;
    private int keypointId;
    private int requestNum;
    private int requestType;

    private double difficulty;

    @Override
    public Chapter getChapter(int index) {
        // index must lie between 0 and getChapterCount() - 1, otherwise the array access throws
        // ArrayIndexOutOfBoundsException.
        return getChapters()[index];
    }

    @Override
    public int getChapterCount() {
        return getChapters().length;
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

    @Override
    public int getQuestionCount() {
        // Returns the count exactly as set, not one derived from questionIds or chapters.
        return questionCount;
    }

    /**
     * size is stored as given, without any check against the length of questionIds.
     */
    public void setQuestionCount(int size) {
        this.questionCount = size;
    }

    public Chapter[] getChapters() {
        return chapters;
    }

    public void setChapters(Chapter[] chapters) {
        this.chapters = chapters;
    }

    public long[] getQuestionIds() {
        return questionIds;
    }

    public void setQuestionIds(long[] questionIds) {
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

    public void setKeypointId(int id) {
        this.keypointId = id;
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
