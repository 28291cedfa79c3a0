/*
 * Builds a local order from a teacher and a set of chosen schedule slots, and builds the message
 * shown when those slots conflict. buildFromSchedules makes one OrderItem per schedule. Every item
 * shares a single IdName for the teacher and is priced at the teacher's unit price, and the order
 * total is that unit price times the slot count. conflictHint reads the items of such an order and
 * picks a message for a single slot or for several.
 */
package com.vallenix.tutor.oneonone.model;

import com.vallenix.tutor.common.model.BaseData;
import com.vallenix.tutor.common.model.IdName;
import com.vallenix.tutor.common.model.TimeRangeData;
import com.vallenix.tutor.common.util.l;
import com.bramenia.tutor.model.common.episode.EpisodeCategory;
import com.vallenix.tutor.common.data.course.Schedule;
import com.bramenia.tutor.model.common.teacher.TeacherDetail;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LegacyOrder extends BaseData
{
    /**
     * Id given to every order that buildFromSchedules creates.
     */
    private static final int MOCK_ORDER_ID = -1;

    public int id;
    public String name;
    public List<OrderItem> items;
    public int userId;
    public String status;
    public long paidTime;
    public long createdTime;
    public String price;

    /**
     * Each schedule becomes one item with quantity 1 and category tutorial. For example, a unit
     * price of 150.0 with 3 schedules gives three items priced "150.0" and an order price of
     * "450". An empty collection gives no items and a price of "0".
     */
    public static LegacyOrder buildFromSchedules(final TeacherDetail teacher, final Collection<Schedule> schedules)
    {
        LegacyOrder order = new LegacyOrder();
        order.id = MOCK_ORDER_ID;
        order.items = new ArrayList<OrderItem>();
        // One IdName instance is shared by every item, so changing the teacher on one item changes
        // it on all of them.
        IdName t = new IdName();
        t.setId(teacher.getId());
        t.setName(teacher.getNickname());
        for (Schedule s : schedules)
        {
            OrderItem item = new OrderItem();
            item.copyTime(s);
            item.teacher = t;
            item.category = EpisodeCategory.tutorial.name();
            item.quantity = 1;
            // The item price comes from String.valueOf, so it keeps its decimal part (150.0 gives
            // "150.0"), unlike the rounded total below.
            item.price = String.valueOf(teacher.getPrice());
            order.items.add(item);
        }
        // The total is rounded to a whole number, half up: a unit price of 99.5 with 3 slots gives
        // 298.5, which is formatted as "299".
        order.price = String.format("%.0f", teacher.getPrice() * schedules.size());
        // The name joins nickname, a space and the subject name, then appends the category
        // description directly with no separator.
        order.name =
                new StringBuilder(teacher.getNickname()).append(" ").append(teacher.getSubject().getName())
                        .append(EpisodeCategory.tutorial.getDesc()).toString();
        return order;
    }

    public static class OrderItem extends TimeRangeData
    {
        public int id;
        public IdName teacher;
        public String category;
        public String status;
        public int quantity;
        public String price;

        /**
         * With exactly one item, the message names that item's day and hour range, which l.d and
         * l.e build from its start and end times. With zero or several items, a fixed message
         * covering multiple slots is used.
         */
        public static String conflictHint(LegacyOrder order) {
            StringBuilder sb = new StringBuilder();
            if (order.items.size() == 1) {
                OrderItem orderItem = order.items.get(0);
                String startDay = l.d(orderItem.startTime);
                String startEndHour = l.e(orderItem.startTime, orderItem.endTime);
                sb.append(startDay).append(" ").append(startEndHour).append("的课时已经被其他同学抢先一步, 快去重新选课。");
            } else
                sb.append("你选的多个课时已被其他同学抢先一步,快去重新选课");
            return sb.toString();
        }
    }
}
