/*
 * Mediator action that, when run, clears the assessment records held by AssessmentHelper.
 */
package com.bramenia.tutor.module.assessment.mediator

import com.bramenia.android.mediator.action.Action
import com.bramenia.tutor.module.assessment.helper.AssessmentHelper

class AssessmentMediatorImpl : Action {
    override fun run() {
        AssessmentHelper.clearRecords()
    }
}
