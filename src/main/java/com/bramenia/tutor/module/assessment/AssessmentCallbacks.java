/*
 * RecordsCallback binds the single-request view contract to lists of AssessmentRecordItem; the
 * assessment list fragment implements it.
 */
package com.bramenia.tutor.module.assessment;

import com.vallenix.tutor.base.mvp.singlerequest.SingleRequestContract;
import com.bramenia.tutor.module.assessment.model.AssessmentRecordItem;

import java.util.List;

public interface AssessmentCallbacks {
    interface RecordsCallback extends SingleRequestContract.ApiViewContract<List<AssessmentRecordItem>> {
    }
}
