/*
 * Describes one renewal line in a RenewOpenOrder. It extends OpenOrderItem with the source lesson,
 * destination lesson and source team ids. Each id has a plain getter and setter and stays 0 until
 * set.
 */
package com.bramenia.tutor.module.lessonrenew.model;

import com.bramenia.tutor.model.common.payment.orderitem.OpenOrderItem;

public class RenewOpenOrderItem extends OpenOrderItem {
    /**
     * 原课程id
     */
    private int srcLessonId;
    /**
     * 目标课程id
     */
    private int destLessonId;
    /**
     * 原班组id
     */
    private int srcTeamId;

    public int getSrcLessonId() {
        return srcLessonId;
    }

    /**
     * The setters store any int, including 0 or negatives, without checks; the pairing of source
     * and destination is left to the caller.
     */
    public void setSrcLessonId(int srcLessonId) {
        this.srcLessonId = srcLessonId;
    }

    public int getDestLessonId() {
        return destLessonId;
    }

    public void setDestLessonId(int destLessonId) {
        this.destLessonId = destLessonId;
    }

    public int getSrcTeamId() {
        return srcTeamId;
    }

    public void setSrcTeamId(int srcTeamId) {
        this.srcTeamId = srcTeamId;
    }
}
