/*
 * Full data for one series prototype: its teacher, the SerialPrototype itself, price, content
 * text, terms with their sale items, serial and sold counts, two introductions and the grade
 * options. SerialOptions.parseFrom reads the options and terms from it to build the selection
 * flow. Every field goes through a plain getter and setter with no validation, and lists are
 * stored and returned by reference, so a change made by a caller shows up here.
 */
package com.vallenix.tutor.oneonone.model;

import com.vallenix.tutor.common.model.BaseData;
import com.bramenia.tutor.model.common.teacher.TeacherDetail;
import com.bramenia.tutor.module.payment.base.model.orderitem.oneonone.SerialPrototype;

import java.util.List;

public class SerialPrototypeDetail extends BaseData {
    private TeacherDetail teacher;
    private SerialPrototype prototype;
    /**
     * Kept as a double, unlike LegacyOrder, which stores its prices as strings.
     */
    private double price;
    private String content;
    /**
     * When this holds exactly one term, SerialOptions skips term selection and offers that term's
     * serials directly. With any other count, including null, the list is offered for choosing a
     * term.
     */
    private List<SerialPrototypeTerm> terms;
    private boolean serialEnabled;
    private int serialCount;
    private int soldCount;
    private Introduction prototypeIntroduction;
    private Introduction teacherIntroduction;
    /**
     * Grade options, each carrying its textbook suites, which become the grade list in
     * SerialOptions.
     */
    private List<SerialOption> options;

    public TeacherDetail getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherDetail teacher) {
        this.teacher = teacher;
    }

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<SerialPrototypeTerm> getTerms() {
        return terms;
    }

    public void setTerms(List<SerialPrototypeTerm> terms) {
        this.terms = terms;
    }

    public int getSerialCount() {
        return serialCount;
    }

    public void setSerialCount(int serialCount) {
        this.serialCount = serialCount;
    }

    public Introduction getPrototypeIntroduction() {
        return prototypeIntroduction;
    }

    public void setPrototypeIntroduction(Introduction prototypeIntroduction) {
        this.prototypeIntroduction = prototypeIntroduction;
    }

    public Introduction getTeacherIntroduction() {
        return teacherIntroduction;
    }

    public void setTeacherIntroduction(Introduction teacherIntroduction) {
        this.teacherIntroduction = teacherIntroduction;
    }

    public List<SerialOption> getOptions() {
        return options;
    }

    public void setOptions(List<SerialOption> options) {
        this.options = options;
    }

    public int getSoldCount() {
        return soldCount;
    }

    public void setSoldCount(int soldCount) {
        this.soldCount = soldCount;
    }

    public boolean isSerialEnabled() {
        return serialEnabled;
    }

    public void setSerialEnabled(boolean serialEnabled) {
        this.serialEnabled = serialEnabled;
    }
}
