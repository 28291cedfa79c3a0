/*
 * Holds one subject and its list of assessment record items, and the getters return the stored
 * objects themselves with no processing or copying.
 */
package com.vallenix.tutor.data.assessment;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.data.common.Subject;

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
