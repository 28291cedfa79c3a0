/*
 * Data record for a series outline: subject, grade, textbook suite, a major string and a list of
 * outline entries as id and name pairs. It is read and written through plain accessors that do no
 * checking, and the list is stored and returned as given.
 */
package com.vallenix.tutor.oneonone.model;

import com.vallenix.tutor.common.model.BaseData;
import com.vallenix.tutor.common.model.IdName;
import com.vallenix.tutor.data.common.TextbookSuite;

import java.util.List;

public class SerialOutline extends BaseData {

    private IdName subject;
    private String major;
    private IdName grade;
    private TextbookSuite textbookSuite;
    private List<IdName> outlines;

    public IdName getSubject() {
        return subject;
    }

    public void setSubject(IdName subject) {
        this.subject = subject;
    }

    public IdName getGrade() {
        return grade;
    }

    public void setGrade(IdName grade) {
        this.grade = grade;
    }

    public TextbookSuite getTextbookSuite() {
        return textbookSuite;
    }

    public void setTextbookSuite(TextbookSuite textbookSuite) {
        this.textbookSuite = textbookSuite;
    }

    public List<IdName> getOutlines() {
        return outlines;
    }

    public void setOutlines(List<IdName> outlines) {
        this.outlines = outlines;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }
}
