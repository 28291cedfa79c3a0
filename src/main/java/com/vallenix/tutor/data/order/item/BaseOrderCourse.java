/*
 * Read-only product fields of an order item, with no setters, so values come from parsed JSON and
 * the teacher arrives as a nested object.
 */
package com.vallenix.tutor.data.order.item;

import com.vallenix.tutor.common.data.BaseData;

/**
 * The product an order item buys (lesson, tutorial, serial): id, name and its teacher.
 */
public class BaseOrderCourse extends BaseData {
    private int id;
    private String name;
    private Teacher teacher;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Teacher getTeacher() {
        return teacher;
    }
}
