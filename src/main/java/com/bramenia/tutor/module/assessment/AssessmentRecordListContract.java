/*
 * Declares the view side of a single-request screen whose result is a list of assessment records.
 */
package com.bramenia.tutor.module.assessment;

import com.vallenix.tutor.base.mvp.singlerequest.SingleRequestContract.ApiViewContract;
import com.bramenia.tutor.module.assessment.model.AssessmentRecord;

import java.util.List;

interface AssessmentRecordListContract {
    interface RecordListView extends ApiViewContract<List<AssessmentRecord>> {
    }
}
