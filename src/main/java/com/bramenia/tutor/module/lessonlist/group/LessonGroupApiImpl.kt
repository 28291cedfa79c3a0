/*
 * Implements LessonGroupApi over two backends, each created lazily: a Retrofit LessonGroupService
 * for the pick assistant and a LessonListService for grouped lessons. The assistant call filters
 * by either grade or study phase. The lesson load wraps the caller's listener. On success it
 * parses two JSON arrays and passes them to the filter lambda before the original listener gets
 * the response. On failure it skips parsing and forwards the error unchanged.
 */
package com.bramenia.tutor.module.lessonlist.group

import com.android.volley.Request
import com.google.gson.reflect.TypeToken
import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.tutor.infra.api.base.ApiClient
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.helper.JsonHelper
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.infra.model.user.Grade
import com.bramenia.tutor.infra.model.user.StudyPhase
import com.bramenia.tutor.module.lesson.filter.model.FilterEntry
import com.bramenia.tutor.module.lesson.filter.model.OptionLinkageNode
import com.bramenia.tutor.module.lessonlist.base.api.LessonListService

class LessonGroupApiImpl(apiManager: AuthProvider) : LessonGroupApi {

    /**
     * Built from the AuthProvider on first use, so constructing this class does no network setup.
     */
    private val apiImpl by lazy {
        LessonListService(apiManager)
    }

    /**
     * Created on the first getPickAssistant call.
     */
    private val lessonGroupService by lazy {
        RetrofitClient.createRetrofit().create(LessonGroupService::class.java)
    }

    override suspend fun getPickAssistant(grade: Grade, lessonGroupId: Int, channelId: Int): LessonGroupPickAssistant? {
        // A valid grade sends only its id; otherwise only the study phase value is sent. The other
        // query parameter stays null, and Retrofit leaves null query parameters out of the URL.
        return if (Grade.isValid(grade)) {
            lessonGroupService.getGroupPickAssistant(lessonGroupId, channelId, gradeId = grade.id)
        } else {
            lessonGroupService.getGroupPickAssistant(lessonGroupId, channelId, studyPhase = grade.studyPhase.value)
        }
    }


    override fun loadFilterEntries(keyword: String?,
                                   label: Int,
                                   studyPhase: StudyPhase,
                                   page: Int,
                                   pageSize: Int,
                                   filterQueries: MutableMap<String, String?>,
                                   filterEntriesListener: (List<FilterEntry>, List<OptionLinkageNode>) -> Unit,
                                   listener: ApiClient.ResultListener<ApiResponse>?) {
        // All arguments pass through unchanged; only the result listener is replaced by the
        // wrapper below.
        apiImpl.groupLessons(keyword, label, studyPhase, page, pageSize, filterQueries, object : ApiClient.ResultListener<ApiResponse> {
            override fun onSuccess2(request: Request<ApiResponse>?, response: ApiResponse?) {
                // Reads filterEntries and optionLinkageRootNodes from the response; the TypeToken
                // subclasses keep the generic List element types that erasure would otherwise
                // lose.
                filterEntriesListener.invoke(
                        GsonHelper.fromJson4(
                                JsonHelper.getJsonElementFromResult(response, "filterEntries"),
                                object : TypeToken<List<FilterEntry>>() {

                                }.type),
                        GsonHelper.fromJson4(
                                JsonHelper.getJsonElementFromResult(response, "optionLinkageRootNodes"),
                                object : TypeToken<List<OptionLinkageNode>>() {

                                }.type))
                // Runs after the filter lambda, so the listener sees the response only once parsed
                // data has been delivered; a null listener still gets parsing.
                listener?.onSuccess2(request, response)
            }

            // On failure the filter lambda is never called.
            override fun onFailure(request: Request<ApiResponse>?, error: NetApiException) {
                listener?.onFailure(request, error)
            }

        })
    }
}
