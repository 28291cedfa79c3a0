/*
 * Models an older order format that is either parsed from JSON as a list or assembled locally from
 * a teacher's selected schedules. buildFromSchedules creates a placeholder order marked with
 * MOCK_ORDER_ID, with one quantity-one item per schedule and a total price. OrderItem.conflictHint
 * turns such an order into a message telling the student that the chosen time slots were taken.
 */
package com.vallenix.tutor.data.order;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.data.Coupon;
import com.vallenix.tutor.common.data.IdName;
import com.vallenix.tutor.common.data.TimeRangeData;
import com.vallenix.tutor.common.data.course.Schedule;
import com.vallenix.tutor.common.helper.JsonHelper;
import com.vallenix.tutor.common.util.TimeUtils;
import com.vallenix.tutor.data.episode.EpisodeCategory;
import com.vallenix.tutor.data.teacher.TeacherDetail;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@SuppressWarnings("unused")
public class LegacyOrder extends BaseData {

    /**
     * Subclassing TypeToken keeps the generic type List<LegacyOrder> available at runtime for
     * parserList.
     */
    private static class LegacyOrderListToken extends TypeToken<List<LegacyOrder>> {
    }

    public static class OrderItem extends TimeRangeData {
        public int id;
        public IdName teacher;
        public String category;
        public String price;
        public int quantity;
        public String status;

        /**
         * Requires data.items to be non-null. Exactly one item gives a message naming its date and
         * time range, while zero or several items fall back to the generic message about multiple
         * slots.
         */
        public static String conflictHint(LegacyOrder data) {
            StringBuilder sb = new StringBuilder();
            if (data.items.size() == 1) {
                OrderItem item = data.items.get(0);
                String date = TimeUtils.formatDate(item.startTime);
                String timeFrame = TimeUtils.formatTimeRange(item.startTime, item.endTime);
                sb.append(date).append(" ").append(timeFrame).append("的课时已经被其他同学抢先一步, 快去重新选课。");
            } else {
                sb.append("你选的多个课时已被其他同学抢先一步,快去重新选课");
            }
            return sb.toString();
        }
    }

    private static class Payment extends BaseData {
        int orderId;
        String fee;
        String deduction;
        List<Coupon> coupons;
        String status;
    }

    public static final int MOCK_ORDER_ID = -1;

    public int id;
    public String status;
    public String name;
    public String price;
    public int userId;

    public long createdTime;
    public long paidTime;

    public List<OrderItem> items;

    public String joinTitle() {
        return name;
    }

    public static List<LegacyOrder> parserList(JsonElement jsonElement) {
        return JsonHelper.toList(jsonElement, new LegacyOrderListToken().getType());
    }

    /**
     * Every item shares the same teacher IdName instance and gets the teacher's price as its unit
     * price.
     */
    public static LegacyOrder buildFromSchedules(TeacherDetail teacher, Collection<Schedule> schedules) {

        LegacyOrder order = new LegacyOrder();
        order.id = MOCK_ORDER_ID;
        order.items = new ArrayList<>();

        IdName teacherIdName = new IdName();
        teacherIdName.setId(teacher.getId());
        teacherIdName.setName(teacher.getNickname());

        for (Schedule schedule : schedules) {
            OrderItem item = new OrderItem();
            item.copyTime(schedule);
            item.teacher = teacherIdName;
            item.category = EpisodeCategory.tutorial.name();
            item.quantity = 1;
            item.price = String.valueOf(teacher.getPrice());
            order.items.add(item);
        }
        // Total is unit price times schedule count, formatted with no decimals, so 150 per slot
        // over 3 schedules gives "450"; %.0f rounds half up, so 99.5 becomes "100".
        order.price = String.format("%.0f", teacher.getPrice() * schedules.size());
        order.name = new StringBuilder(teacher.getNickname())
                .append(" ")
                .append(teacher.getSubject().getName())
                .append(EpisodeCategory.tutorial.getDesc()).toString();
        return order;
    }

}
