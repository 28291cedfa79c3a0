package com.bramenia.tutor.module.assessment;

import com.vallenix.tutor.base.mvp.api.ApiContract.ApiViewContract;
import com.bramenia.tutor.module.assessment.model.AssessmentRecord;

import java.util.List;

/**
 * View side of the record list screen: it renders a list of AssessmentRecord delivered by the API
 * contract.
 */
interface AssessmentRecordListContract {
    interface RecordListView extends ApiViewContract<List<AssessmentRecord>> {
    }
}
