/*
 * Declares the one request that fetches the bundle-group page's initial data; apart from the
 * optional response callback, a two-string listener receives the banner id and URL, and the
 * returned ApiRequest may be null.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups

import com.bramenia.tutor.infra.api.base.ApiClient
import com.bramenia.tutor.infra.api.base.ApiRequest
import com.bramenia.tutor.infra.api.base.ApiResponse

internal interface BundleGroupsApi {

    /**
     * 请求页面初始化所需数据，如：横幅等信息
     */
    fun requestBannerGroups(
        workResult: String?,
        phase: Int,
        subject: Int,
        entranceZone: Int,
        eduGrade: Int,
        baseDataListener: Function2<String?, String?, Unit>,
        callback: ApiClient.ResultListener<ApiResponse>?
    ): ApiRequest?
}
