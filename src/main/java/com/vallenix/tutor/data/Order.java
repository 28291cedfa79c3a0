/*
 * Models an order as a name, a total price kept as text, a status, timestamps and a list of
 * OrderItem slots. parserList turns JSON into orders through SectionFormatter. buildFromSchedules
 * builds a local one-on-one order from a teacher and the chosen schedules, with one item per
 * schedule.
 */
package com.vallenix.tutor.data;

import com.vallenix.tutor.common.data.IdName;
import com.vallenix.tutor.common.data.course.LectureCategory;
import com.vallenix.tutor.common.data.course.Schedule;
import com.google.gsonex.JsonElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.vallenix.tutor.common.data.BaseData;
import unnamed.OrderListType;
import unnamed.SectionFormatter;

public class Order extends BaseData {

    public static final int MOCK_ORDER_ID = -1;

    public int id;
    public int userId;

    public String status;

    public String name;

    public String price;

    public List<Order$OrderItem> items;

    public long createdTime;

    public long paidTime;

    public String joinTitle() {
        return name;
    }

    public static List<Order> parserList(JsonElement json) {
        return SectionFormatter.fromJson(json, new OrderListType().getType());
    }

    /**
     * 从教师和schedule建立订单
     */
    public static Order buildFromSchedules(com.vallenix.tutor.common.data.Teacher teacher, Collection<Schedule> schedules) {
        // Only items, price and name are set on the built order; id, userId, status and the
        // timestamps keep their default values.
        Order order = new Order();

        order.items = new ArrayList<>();

        // One IdName instance is shared by every item, so changing it on one item changes it on
        // all.
        IdName teacherIdName = new IdName();
        teacherIdName.setId(teacher.getId());
        teacherIdName.setName(teacher.nickname);

        for (Schedule schedule : schedules) {
            Order$OrderItem item = new Order$OrderItem();
            item.copyTime(schedule);
            item.teacher = teacherIdName;
            item.category = LectureCategory.ONE_ON_ONE.getValue();
            item.quantity = 1;
            item.price = String.valueOf(teacher.price);
            order.items.add(item);
        }

        // The total is the unit price times the number of schedules, formatted with no decimals
        // and rounded half up: a price of 99.5 with 3 schedules gives 298.5, shown as "299".
        order.price = String.format("%.0f", teacher.price * schedules.size());
        // The name is the nickname, a space, the course name when there is a course, then the
        // one-on-one description appended with no space before it.
        StringBuilder name = new StringBuilder(teacher.nickname);
        name.append(" ");
        if (teacher.course != null) {
            name.append(teacher.course.name);
        }
        name.append(LectureCategory.ONE_ON_ONE.getDesc());
        order.name = name.toString();
        return order;
    }
}
