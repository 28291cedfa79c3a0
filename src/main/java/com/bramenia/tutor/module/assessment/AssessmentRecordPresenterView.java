/*
 * A presenter contract that adds nothing to the API presenter contract it extends.
 */
package com.bramenia.tutor.module.assessment;

import com.vallenix.tutor.base.mvp.api.ApiContract.ApiPresenterContract;

public interface AssessmentRecordPresenterView extends ApiPresenterContract {
}
