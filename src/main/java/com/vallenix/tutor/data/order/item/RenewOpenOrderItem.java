/*
 * Extends OpenOrderItem with three int ids, srcLessonId, destLessonId and srcTeamId, each behind a
 * plain getter and setter; an id that is never set reads as 0.
 */
package com.vallenix.tutor.data.order.item;

public class RenewOpenOrderItem extends OpenOrderItem {

    private int srcLessonId;
    private int destLessonId;
    private int srcTeamId;

    public int getSrcLessonId() {
        return srcLessonId;
    }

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
