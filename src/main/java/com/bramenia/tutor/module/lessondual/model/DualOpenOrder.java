/*
 * Builds the opening request for a dual trial lesson. Callers set the activity id and keyfrom,
 * then append order items one at a time. Nothing is read back from this class.
 */
package com.bramenia.tutor.module.lessondual.model;

import com.vallenix.tutor.common.model.BaseData;
import com.bramenia.tutor.model.common.payment.orderitem.OpenOrderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 双人试听课开通信息
 */

public class DualOpenOrder extends BaseData {
    private int activityId;
    private String keyfrom;
    /**
     * Starts as an empty list so addItem can append without a null check. Items keep their
     * insertion order, and duplicates are kept.
     */
    private List<OpenOrderItem> items = new ArrayList<OpenOrderItem>();

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setKeyfrom(String keyfrom) {
        this.keyfrom = keyfrom;
    }

    public void addItem(OpenOrderItem item) {
        this.items.add(item);
    }
}
