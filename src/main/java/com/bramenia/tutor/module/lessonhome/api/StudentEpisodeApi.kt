/*
 * Wraps callback-style Retrofit calls for a lesson's card records. Each public method builds a
 * Call from one lazily created service and passes it, with the caller's callback, to the inherited
 * enqueue.
 */
package com.bramenia.tutor.module.lessonhome.api

import com.bramenia.tutor.infra.api.retrofit.ApiCallback
import com.bramenia.tutor.infra.api.retrofit.BaseApi
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.module.lessonhome.CardRecord
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

internal class StudentEpisodeApi(apiTag: String?) : BaseApi(apiTag) {

    fun fetchUnreadCardRecords(
        lessonId: Int,
        apiCallback: ApiCallback<List<CardRecord>>
    ) {
        enqueue(service.getUnreadCardRecords(lessonId), apiCallback)
    }

    fun fetchCardRecords(
        lessonId: Int,
        apiCallback: ApiCallback<List<CardRecord>>
    ) {
        enqueue(service.getCardRecords(lessonId), apiCallback)
    }

    fun markCardRead(
        lessonId: Int,
        lessonCardRecordIds: List<Int>,
        callback: ApiCallback<Unit>?
    ) {
        enqueue(service.markCardRead(lessonId, lessonCardRecordIds), callback)
    }

    /**
     * Built on first use and reused by this instance afterward. The name resolves to the private
     * nested interface below, not to the top-level StudentEpisodeService in this package.
     */
    private val service by lazy { RetrofitClient.create(StudentEpisodeService::class.java) }

    /**
     * Paths begin with a slash, so Retrofit resolves them from the base URL's host root instead of
     * appending them to the base URL's path.
     */
    private interface StudentEpisodeService {

        companion object

        @GET("/tutor-student-episode/android/lessons/{lessonId}/unread-card-records")
        fun getUnreadCardRecords(@Path("lessonId") lessonId: Int): Call<List<CardRecord>>

        @GET("/tutor-student-episode/android/lessons/{lessonId}/card-records")
        fun getCardRecords(@Path("lessonId") lessonId: Int): Call<List<CardRecord>>

        @POST("/tutor-student-episode/android/lessons/{lessonId}/read-card")
        fun markCardRead(
            @Path("lessonId") lessonId: Int,
            @Body lessonCardRecordIds: List<Int>
        ): Call<Unit>
    }
}
