/*
 * Holds one booked time slot of an order, with start and end times inherited from TimeRangeData,
 * plus its teacher, lecture category, price, quantity, status and id. conflictHint turns an order
 * whose slots were already taken into the message shown to the user.
 */
package com.vallenix.tutor.data;

import com.vallenix.tutor.common.data.IdName;
import com.vallenix.tutor.common.data.TimeRangeData;

import unnamed.TimeHelper;

public class Order$OrderItem extends TimeRangeData {

        /**
         * See {@link com.vallenix.tutor.common.data.course.LectureCategory}
         */
        public String category;
        public IdName teacher;
        public String price;
        public int quantity;

        public String status;

        public int id;

        /**
         * 返回修改课时失败的提示信息
         */
        public static String conflictHint(Order order) {
            StringBuilder msg = new StringBuilder();
            // An order with exactly one item names that slot's date and time range in the message.
            // Zero or several items get the general message instead. order.items must not be null.
            if (order.items.size() == 1) {
                Order$OrderItem orderItem = order.items.get(0);
                String date = TimeHelper.formatDate(orderItem.startTime);
                String timeStr = TimeHelper.formatTimeRange(orderItem.startTime, orderItem.endTime);
                msg.append(date);
                msg.append(" ");
                msg.append(timeStr);
                msg.append("的课时已经被其他同学抢先一步, 快去重新选课。");
            } else {
                msg.append("你选的多个课时已被其他同学抢先一步,快去重新选课");
            }
            return msg.toString();
        }
    }
