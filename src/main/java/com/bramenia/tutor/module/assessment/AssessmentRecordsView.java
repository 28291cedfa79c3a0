/*
 * Adds nothing to the raw single-request Presenter contract it extends.
 */
package com.bramenia.tutor.module.assessment;

import com.vallenix.tutor.base.mvp.singlerequest.SingleRequestContract;

public interface AssessmentRecordsView extends SingleRequestContract.Presenter {
}
