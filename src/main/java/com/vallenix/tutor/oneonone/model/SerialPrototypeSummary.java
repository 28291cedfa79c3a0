/*
 * Short form of a series prototype: it carries the prototype, price, serial and sold counts and
 * teacher, but not the terms, content, introductions or options held by SerialPrototypeDetail. Its
 * fields are set and read through plain accessors with no checks or derived values.
 */
package com.vallenix.tutor.oneonone.model;

import com.vallenix.tutor.common.model.BaseData;
import com.bramenia.tutor.model.common.teacher.TeacherDetail;
import com.bramenia.tutor.module.payment.base.model.orderitem.oneonone.SerialPrototype;

public class SerialPrototypeSummary extends BaseData {

    private SerialPrototype prototype;
    /**
     * Price is held as a double, with no rounding or formatting applied here.
     */
    private double price;
    private int serialCount;
    private int soldCount;
    private TeacherDetail teacher;

    public SerialPrototype getPrototype() {
        return prototype;
    }

    public void setPrototype(SerialPrototype prototype) {
        this.prototype = prototype;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getSerialCount() {
        return serialCount;
    }

    public void setSerialCount(int serialCount) {
        this.serialCount = serialCount;
    }

    public int getSoldCount() {
        return soldCount;
    }

    public void setSoldCount(int soldCount) {
        this.soldCount = soldCount;
    }

    public TeacherDetail getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherDetail teacher) {
        this.teacher = teacher;
    }
}
