/*
 * Request body for renewing an order: an activity id, a source tag, and the root source lesson and
 * team ids, all set through setters, plus a public items list. The items list has no initializer
 * and stays null until it is assigned.
 */
package com.vallenix.tutor.data.order;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.data.order.item.RenewOpenOrderItem;

import java.util.List;

/**
 * renew open order request.
 * build renew open order.
 */
public class RenewOpenOrder extends BaseData {

    private int activityId;
    private String keyfrom;
    private int rootSrcLessonId;
    private int rootSrcTeamId;
    public List<RenewOpenOrderItem> items;

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setKeyfrom(String keyfrom) {
        this.keyfrom = keyfrom;
    }

    public void setRootSrcLessonId(int rootSrcLessonId) {
        this.rootSrcLessonId = rootSrcLessonId;
    }

    public void setRootSrcTeamId(int rootSrcTeamId) {
        this.rootSrcTeamId = rootSrcTeamId;
    }
}
