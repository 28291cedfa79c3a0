/*
 * Adapts a lazily built LessonService2 to the home data source contract, so each request method
 * forwards its arguments to the service and returns the service's ApiRequest. For home lessons,
 * the "boxes" map is pulled out of the raw response and handed to a lambda before the untouched
 * response reaches the caller's listener. The three fetch methods plug in a private parser object
 * that turns the ApiResponse into typed models, and they deliver the result to caller lambdas
 * after super.onResult. Activity and stair-zone errors are routed to an optional onError lambda,
 * while channel fetches take no error lambda.
 */
package com.bramenia.tutor.module.lessonlist.base.home

import com.android.volley.Request
import com.google.gson.reflect.TypeToken
import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.infra.api.base.ApiClient
import com.bramenia.tutor.infra.api.base.ApiRequest
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.DataHandler.DataParser
import com.bramenia.tutor.infra.api.callback.ResultCallback
import com.bramenia.tutor.infra.api.helper.JsonHelper
import com.bramenia.tutor.infra.model.user.Grade
import com.bramenia.tutor.module.lessonlist.base.a.LessonService2
import com.bramenia.tutor.module.lessonlist.base.home.model.ActivityEntry
import com.bramenia.tutor.module.lessonlist.base.home.model.Box
import com.bramenia.tutor.module.lessonlist.home.model.LessonChannel
import com.bramenia.tutor.module.lessonlist.base.home.model.StairZone

class HomeApiImpl(
        iApiManager: AuthProvider
) : HomeContract2.HomeDataSource {
    /**
     * The service is only built on first use of apiImpl, so constructing this class does no
     * service setup, and Kotlin's default synchronized lazy gives concurrent first calls one
     * shared instance.
     */
    private val apiLazy = lazy {
        LessonService2(iApiManager)
    }

    private val apiImpl: LessonService2
        get() = apiLazy.value

    override fun requestHomeLesson(
            keyword: String?,
            categoryId: Int,
            page: Int,
            pageSize: Int,
            listener: (boxes: Map<Int, Box>) -> Unit,
            callback: ApiClient.ResultListener<ApiResponse>
    ): ApiRequest {
        return apiImpl.requestHomeLessons(keyword, categoryId, page, pageSize, object : ApiClient.ResultListener<ApiResponse> {
            override fun onSuccess(apiRequest: Request<ApiResponse>?, apiResponse: ApiResponse?) {
                // hand the parsed "boxes" section to the listener before forwarding the raw response
                val token = object : TypeToken<Map<Int, Box>>() {
                }
                // The TypeToken subclass keeps the Map<Int, Box> type arguments that erasure would
                // drop, so JSON keys such as "3" become Int key 3. If the parse yields null, the
                // !! on the next line throws before callback.onSuccess runs.
                val boxes = GsonHelper.fromJson(JsonHelper.getJsonElementFromResult(apiResponse, "boxes"), token.type) as Map<Int, Box>?
                listener(boxes!!)
                // The listener runs first, so anything it stores is already in place when the
                // callback sees the response.
                callback.onSuccess(apiRequest, apiResponse)
            }

            override fun onFailure(apiRequest: Request<ApiResponse>?, error: NetApiException) {
                // On failure the box listener is skipped and only the callback hears of the error.
                callback.onFailure(apiRequest, error)
            }
        })
    }

    override fun fetchLessonChannels(grade: Grade, successListener: (List<LessonChannel>) -> Unit): ApiRequest {
        // The channel query parameter is read from the app delegate on every call rather than
        // cached.
        return apiImpl.fetchLessonChannels(ServiceLocator.appDelegate().channelQueryParam(), grade, object : ResultCallback<List<LessonChannel>>() {
            override val parser: DataParser<List<LessonChannel>>
                get() = LessonChannelParser

            protected override fun onResult(lessonChannels: List<LessonChannel>) {
                // super.onResult runs before successListener, so base handling finishes before the
                // caller sees the channels.
                super.onResult(lessonChannels)
                successListener(lessonChannels)
            }
        })
    }

    override fun fetchChannelActivities(channelId: Int, page: Int, onSuccess: ((List<ActivityEntry>) -> Unit)?, onError: ((e: NetApiException) -> Unit)?): ApiRequest {
        return apiImpl.fetchChannelActivities(channelId, page, object : ResultCallback<List<ActivityEntry>>() {
            override val parser: DataParser<List<ActivityEntry>>
                get() = ActivityParser

            // the error is always reported to onError and treated as handled
            override fun shouldIgnoreError(error: NetApiException): Boolean {
                // With a null onError the error is still marked handled, so nobody is notified.
                onError?.invoke(error)
                return true
            }

            protected override fun onResult(channelActivities: List<ActivityEntry>) {
                super.onResult(channelActivities)
                // With a null onSuccess the list only reaches super.onResult.
                onSuccess?.invoke(channelActivities)
            }
        })
    }

    override fun fetchStairZone(channelId: Int, page: Int, onSuccess: ((StairZone) -> Unit)?, onError: ((e: NetApiException) -> Unit)?): ApiRequest {
        return apiImpl.fetchStairZone(channelId, page,object : ResultCallback<StairZone>() {
            override val parser: DataParser<StairZone>
                get() = StairZoneParser

            // the error is always reported to onError and treated as handled
            override fun shouldIgnoreError(error: NetApiException): Boolean {
                // Same rule as the activity request: returning true with a null onError drops the
                // error silently.
                onError?.invoke(error)
                return true
            }

            protected override fun onResult(stairZone: StairZone) {
                super.onResult(stairZone)
                onSuccess?.invoke(stairZone)
            }
        })
    }

    /**
     * Reads the whole response as one StairZone object, not a list.
     */
    private object StairZoneParser : DataParser<StairZone> {
        override fun parse(response: ApiResponse): StairZone {
            return JsonHelper.parseObject(response, StairZone::class.java)
        }
    }

    private object LessonChannelParser : DataParser<List<LessonChannel>> {

        override fun parse(response: ApiResponse): List<LessonChannel> {
            val token = object : TypeToken<List<LessonChannel>>() {

            }
            // The token keeps the LessonChannel element type that erasure would lose, so the items
            // come back as LessonChannel instances.
            return JsonHelper.parseList<LessonChannel>(response, token.type)
        }
    }

    /**
     * Parses activity entries the same way LessonChannelParser parses channels, with its own
     * TypeToken for the element type.
     */
    private object ActivityParser : DataParser<List<ActivityEntry>> {

        override fun parse(response: ApiResponse): List<ActivityEntry> {
            val token = object : TypeToken<List<ActivityEntry>>() {

            }
            return JsonHelper.parseList<ActivityEntry>(response, token.type)
        }
    }
}
