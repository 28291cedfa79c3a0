/*
 * Splits one API response between two consumers. On success it parses "filterEntries" and
 * "optionLinkageRootNodes" with Gson, gives both lists to the filter callback, and then forwards
 * the raw response to the list listener. On failure only the list listener is told, so the filter
 * callback never runs.
 */
package com.bramenia.tutor.module.lessonlist.advice

import com.android.volley.Request
import com.google.gson.reflect.TypeToken
import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.tutor.infra.api.base.ApiClient
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.helper.JsonHelper
import com.bramenia.tutor.module.lesson.filter.model.FilterEntry
import com.bramenia.tutor.module.lesson.filter.model.OptionLinkageNode

class FilterRequestCallback(private val filterEntriesListener: ((List<FilterEntry>?, List<OptionLinkageNode>?) -> Unit),
                            private val listener: ApiClient.ResultListener<ApiResponse>?): ApiClient.ResultListener<ApiResponse> {
    override fun onSuccess2(request: Request<ApiResponse>?, response: ApiResponse?) {
        val filterEntries = GsonHelper.fromJsonList<FilterEntry>(
                JsonHelper.getJsonElementFromResult(response, "filterEntries"),
                FilterEntryListType().type
        )
        val rootNodes = GsonHelper.fromJson<List<OptionLinkageNode>>(
                JsonHelper.getJsonElementFromResult(response, "optionLinkageRootNodes"),
                OptionLinkageListType().type
        )
        // The filter callback runs before the list listener, so the presenter's filter state is
        // already updated when the page result arrives.
        filterEntriesListener.invoke(filterEntries, rootNodes)
        listener?.onSuccess2(request, response)
    }

    override fun onFailure(request: Request<ApiResponse>?, error: NetApiException) {
        // Skipping filterEntriesListener here is why the presenter's hasFetchedData stays false
        // after a failed request.
        listener?.onFailure(request, error)
    }

    /**
     * Named TypeToken subclasses keep the generic element type at runtime, which Gson needs to
     * build typed lists.
     */
    class FilterEntryListType : TypeToken<List<FilterEntry>>()
    class OptionLinkageListType : TypeToken<List<OptionLinkageNode>>()
}
