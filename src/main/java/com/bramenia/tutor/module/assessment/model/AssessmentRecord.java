/*
 * Holds one subject and its list of assessment items; AssessmentHelper stores lists of these as
 * JSON and picks one by subject id.
 */
package com.bramenia.tutor.module.assessment.model;

import com.vallenix.tutor.common.model.BaseData;
import com.bramenia.tutor.model.common.Subject;

import java.util.List;

public class AssessmentRecord extends BaseData {

    private Subject subject;
    private List<AssessmentRecordItem> items;

    public Subject getSubject() {
        return subject;
    }

    public List<AssessmentRecordItem> getItems() {
        return items;
    }
}
