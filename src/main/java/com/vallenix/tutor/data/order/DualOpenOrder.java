/*
 * Request body for creating a dual open order: a source tag, an activity id and a list of order
 * items that addItem appends to in call order. The items list starts empty, so it is non-null
 * before any item is added.
 */
package com.vallenix.tutor.data.order;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.data.order.item.OpenOrderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * the request body of create dual open order.
 */
public class DualOpenOrder extends BaseData {

    private String keyfrom;
    private int activityId;
    private List<OpenOrderItem> items = new ArrayList<>();

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setKeyfrom(String keyfrom) {
        this.keyfrom = keyfrom;
    }

    public void addItem(OpenOrderItem dualOpenOrderItem) {
        this.items.add(dualOpenOrderItem);
    }
}
