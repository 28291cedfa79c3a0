/*
 * Request body for checking products before opening an order: a source tag, product-and-quantity
 * pairs, and a flag asking for the student's grade to be checked against assessment results.
 * BodyHolder wraps a freshly created body.
 */
package com.vallenix.tutor.data.order;

import com.vallenix.tutor.common.data.BaseData;

import java.util.List;

/**
 * the request body of check the open order.
 */
public class OrderCheckRequestBody extends BaseData {
    public String keyfrom;
    public List<OrderCheckRequestItem> items;
    // 是否检测用户年级与课时的阶段考试结果的匹配
    public boolean checkStudentAssessmentLevel;

    public static class OrderCheckRequestItem extends BaseData {
        private int productId;
        private int quantity;

        public OrderCheckRequestItem(int productId, int quantity) {
            this.productId = productId;
            this.quantity = quantity;
        }
    }

    public final static class BodyHolder {
        public OrderCheckRequestBody body = new OrderCheckRequestBody();
    }
}
