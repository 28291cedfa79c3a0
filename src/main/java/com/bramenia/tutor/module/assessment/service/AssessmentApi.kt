/*
 * Assessment service contract: records are fetched asynchronously through a result listener, while
 * saving takes a list and returns nothing.
 */
package com.bramenia.tutor.module.assessment.service

import com.bramenia.tutor.infra.api.base.ApiClient
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.module.assessment.model.AssessmentRecord

interface AssessmentApi {
    // 获取用户的评测结果
    fun fetchAssessmentRecords(listener: ApiClient.ResultListener<ApiResponse>)
    fun saveRecords(records: List<AssessmentRecord>)
}
