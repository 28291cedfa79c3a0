/*
 * Gives Retrofit access to a student's data for one video interaction. Both calls use the same
 * student-info path, keyed by interaction id and room id.
 */
package com.vallenix.tutor.live.module.videointeraction.model

import com.vallenix.tutor.live.network.api.BaseApi
import com.vallenix.tutor.live.network.api.ApiClient
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

object VideoInteractionApi: BaseApi() {

    /**
     * The service is built from the shared Retrofit client on first access only.
     */
    val service: VideoInteractionService by lazy {
        ApiClient.getRetrofit().create(VideoInteractionService::class.java)
    }

    /**
     * GET reads the student's recording data and POST saves the completion state, on one URL that
     * differs only by HTTP method.
     */
    interface VideoInteractionService {

        /**
         * 学生获取录音的数据
         */
        @GET("tutor-live-video-interaction/android/student-video-interaction/{videoInteractionId}/rooms/{roomId}/student-info")
        fun getStudentInfo(
                @Path("videoInteractionId") videoInteractionId: Long,
                @Path("roomId") roomId: Int): Call<StudentVideoInteractionInfo>

        /**
         * 学生视频互动保存用户完成情况
         */
        @POST("tutor-live-video-interaction/android/student-video-interaction/{videoInteractionId}/rooms/{roomId}/student-info")
        fun postStudentInfo(@Path("videoInteractionId") videoInteractionId: Long,
                            @Path("roomId") roomId: Int,
                            @Body params: StudentVideoInteractionInfoParams): Call<Unit>
    }
}
