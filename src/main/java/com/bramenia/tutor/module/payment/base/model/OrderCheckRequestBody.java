/*
 * Holds the body for the order check call: a flag asking to check the student's assessment level,
 * a list of product and quantity items, and a keyfrom string. The fields are private with no
 * setters, so the nested Builder, which writes them directly, fills in an instance before it is
 * passed to PaymentOrderApi.checkOrder.
 */
package com.bramenia.tutor.module.payment.base.model;

import com.vallenix.tutor.common.model.BaseData;

import java.util.ArrayList;
import java.util.List;

public class OrderCheckRequestBody extends BaseData {

    private boolean checkStudentAssessmentLevel;
    private List<OrderCheckRequestItem> items;
    private String keyfrom;

    private static class OrderCheckRequestItem extends BaseData {
        private int productId;
        private int quantity;

        OrderCheckRequestItem(int productId, int quantity) {
            this.productId = productId;
            this.quantity = quantity;
        }
    }

    public static class Builder {

        private OrderCheckRequestBody bodyInstance;

        public Builder() {
            bodyInstance = new OrderCheckRequestBody();
        }

        public Builder setCheckStudentAssessmentLevel(boolean check) {
            bodyInstance.checkStudentAssessmentLevel = check;
            return this;
        }

        public Builder addItem(int productId, int quantity) {
            // The list is created on first use, so a body built without addItem keeps items null
            // rather than empty; adding the same productId twice adds two separate entries.
            if (bodyInstance.items == null) {
                bodyInstance.items = new ArrayList<>();
            }
            bodyInstance.items.add(new OrderCheckRequestItem(productId, quantity));
            return this;
        }

        public Builder setKeyfrom(String keyfrom) {
            bodyInstance.keyfrom = keyfrom;
            return this;
        }

        /**
         * Returns the single instance the builder has been changing, not a copy, so builder calls
         * made after build still alter the returned body.
         */
        public OrderCheckRequestBody build() {
            return bodyInstance;
        }
    }
}
