/*
 * Declares the Retrofit endpoints for paged mentor product cards, one lesson product by id, and
 * the user's operation-button permissions. Every method is a suspend function, so Retrofit returns
 * the decoded body directly and throws rather than returning an error result.
 */
package com.bramenia.tutor.module.mycourse.api

import com.bramenia.tutor.infra.network.retrofit.ListEnvelope
import com.bramenia.tutor.module.mycourse.model.LessonProductListItem
import com.bramenia.tutor.module.mycourse.model.UserOperateAuthority
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

internal interface LessonProductListService {
    /**
     * 获取讲次产品卡列表
     */
    @GET("/tutor-student-episode/android/v2/mentors/products")
    suspend fun getMentorProductList(
            @Query("startCursor") startCursor: String?,
            @Query("limit") limit: Int,
            @QueryMap filterQueryMap: Map<String, String>
    ): ListEnvelope<LessonProductListItem>


    /**
     * 获取单个讲次产品
     */
    @GET("/tutor-student-episode/android/v2/products/lessons/{lessonId}")
    suspend fun getLessonProduct(
            @Path("lessonId") lessonId: Int
    ): LessonProductListItem

    /**
     * 获取用户操作按钮权限
     */
    @GET("/tutor-student-episode/android/user-views")
    suspend fun getUserOperateAuthority(): UserOperateAuthority

    /**
     * Empty companion object, so members can be added as extensions on
     * LessonProductListService.Companion.
     */
    companion object
}
