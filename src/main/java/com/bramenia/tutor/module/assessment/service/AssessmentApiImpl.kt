/*
 * Implements the assessment service on ApiClient. Fetching sends a request to the current
 * student's assessment-records endpoint and reports the outcome through the caller's listener.
 * Saving makes no network call and hands the list straight to AssessmentHelper.
 */
package com.bramenia.tutor.module.assessment.service

import com.bramenia.tutor.infra.api.base.ApiClient
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.infra.api.base.ApiUrls
import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.api.base.FormParams
import com.bramenia.tutor.module.assessment.helper.AssessmentHelper
import com.bramenia.tutor.module.assessment.model.AssessmentRecord

class AssessmentApiImpl(manager: AuthProvider) : ApiClient(manager), AssessmentApi {
    override fun fetchAssessmentRecords(listener: ResultListener<ApiResponse>) {
        val url = ApiUrls.buildApiUrlWithModule("tutor-student-assessment", "students", "current", "assessment-records")
        // No form fields are added, because the path segment "current" already identifies the
        // student.
        val formParams = FormParams.create()
        this.request(0, url, formParams, listener)

    }

    override fun saveRecords(records: List<AssessmentRecord>) {
        AssessmentHelper.saveRecords(records)
    }

    companion object
}
