/*
 * Pairs a grade with the textbook suites offered for it. SerialOptions switches its textbook list
 * to this option's suites when this grade is chosen.
 */
package com.vallenix.tutor.oneonone.model;

import com.vallenix.tutor.common.model.BaseData;
import com.vallenix.tutor.common.model.IdName;
import com.vallenix.tutor.data.common.TextbookSuite;

import java.util.List;

public class SerialOption extends BaseData {
    private IdName grade;
    private List<TextbookSuite> textbookSuites;

    public IdName getGrade() {
        return grade;
    }

    public void setGrade(IdName grade) {
        this.grade = grade;
    }

    public List<TextbookSuite> getTextbookSuites() {
        return textbookSuites;
    }

    public void setTextbookSuites(List<TextbookSuite> textbookSuites) {
        this.textbookSuites = textbookSuites;
    }

}
