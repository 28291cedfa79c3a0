/*
 * Builds and sends the HTTP requests for a timeline service: personal and public timelines, single
 * moments, comments, praises and news feeds. Each method assembles a URL from path segments under
 * the "tutor-timeline" module and attaches either form params or a JSON body. It then passes these
 * to the inherited request with a numeric method code and returns the resulting ApiRequest, while
 * results reach the caller through the callback. Every paged list method follows one pattern:
 * "limit" is always set from count, and "startCursor" is added only when a cursor is non-null. The
 * class holds no fields of its own; the auth provider goes straight to ApiClient.
 */
package com.bramenia.tutor.module.moment.api

import com.vallenix.tutor.common.model.IData
import com.google.gson.JsonObject
import com.bramenia.tutor.infra.api.base.ApiClient
import com.bramenia.tutor.infra.api.base.ApiRequest
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.infra.api.base.ApiUrls
import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.api.base.FormParams
import com.bramenia.tutor.infra.api.base.JsonBody

/**
 * 时光轴API Impl
 * 请求方法: 0 = GET, 1 = POST, 3 = DELETE
 */
class MomentApiImpl(apiManager: AuthProvider) : ApiClient(apiManager) {

    /**
     * 获取我的时光轴
     */
    fun getCurrentUserTimeline(
            cursor: String?, count: Int, callback: ApiClient.ResultListener<ApiResponse>
    ): ApiRequest {
        // The literal "current" segment stands where getPublicUserTimeline puts a numeric user id,
        // and "private" replaces "public".
        val url = ApiUrls.buildApiUrlWithModule(
                "tutor-timeline","timeline", "private", "users", "current"
        )
        val params = FormParams.create()
                .put("limit", count)
        // A null cursor leaves startCursor out entirely rather than sending an empty value, while
        // limit is sent as given, even when count is zero or negative.
        cursor?.let { params.put("startCursor", it) }
        return request(0 /* GET */, url, params, callback)
    }

    /**
     * 拉取用户时光轴
     */
    fun getPublicUserTimeline(userId: Int, cursor: String?, count: Int, callback: ApiClient.ResultListener<ApiResponse>): ApiRequest {
        val url = ApiUrls.buildApiUrlWithModule(
                "tutor-timeline","timeline", "public", "users", userId
        )
        val params = FormParams.create()
                .put("limit", count)
        cursor?.let { params.put("startCursor", it) }
        return request(0 /* GET */, url, params, callback)
    }

    /**
     * A GET needs no query here, so an empty FormParams is passed in place of parameters.
     */
    fun getMoment(momentId: Long, callback: ApiClient.ResultListener<ApiResponse>): ApiRequest {
        val url = ApiUrls.buildApiUrlWithModule("tutor-timeline", "moments", momentId)
        return request(0 /* GET */, url, FormParams.create(), callback)
    }

    /**
     * 发布时光轴分享
     */
    fun publishMoment(content: String?, imageResourceIds: List<String>?, callback: ApiClient.ResultListener<ApiResponse>): ApiRequest {
        // Wraps content and image ids in the private Moment type so setJson receives one object
        // carrying both fields; either may be null.
        val body = Moment().apply {
            this.content = content
            this.imageResourceIds = imageResourceIds
        }
        val url = ApiUrls.buildApiUrlWithModule("tutor-timeline", "moments")
        return request(1 /* POST */, url, JsonBody.create().setJson(body), callback)
    }

    /**
     * Uses exactly the URL of getMoment; only method code 3 makes this a delete instead of a
     * fetch.
     */
    fun deleteMoment(momentId: Long, callback: ApiClient.ResultListener<ApiResponse>): ApiRequest {
        val url = ApiUrls.buildApiUrlWithModule("tutor-timeline", "moments", momentId)
        return request(3 /* DELETE */, url, FormParams.create(), callback)
    }

    /**
     * 分享评论列表
     */
    fun getMomentComments(momentId: Long, cursor: String?, count: Int, callback: ApiClient.ResultListener<ApiResponse>): ApiRequest {
        val url = ApiUrls.buildApiUrlWithModule(
                "tutor-timeline","moment-comments", "moments", momentId
        )
        val params = FormParams.create()
                .put("limit", count)
        cursor?.let { params.put("startCursor", it) }
        return request(0 /* GET */, url, params, callback)
    }

    /**
     * 评论
     */
    fun postComment(
            momentId: Long, content: String, replyToCommentId: Long, replyToUserId: Int,
            callback: ApiClient.ResultListener<ApiResponse>
    ): ApiRequest {
        val url = ApiUrls.buildApiUrlWithModule("tutor-timeline", "moment-comments")
        val body = JsonBody.create()
        val json = JsonObject().apply {
            addProperty("momentId", momentId)
            addProperty("content", content)
            // Reply fields are added only when both ids are positive; for example,
            // replyToCommentId 12 with replyToUserId 0 sends a plain comment carrying only
            // momentId and content.
            if (replyToCommentId > 0 && replyToUserId > 0) {
                addProperty("replyToCommentId", replyToCommentId)
                addProperty("replyToUserId", replyToUserId)
            }
        }
        // The JSON object is attached to the body here, after it is fully built, so the reply
        // fields decided above are included.
        return request(1 /* POST */, url, body.setJson(json), callback)
    }

    /**
     * 删除评论
     */
    fun deleteComment(commentId: Long, callback: ApiClient.ResultListener<ApiResponse>): ApiRequest {
        val url = ApiUrls.buildApiUrlWithModule("tutor-timeline", "moment-comments", commentId)
        return request(3 /* DELETE */, url, FormParams.create(), callback)
    }

    /**
     * 点赞
     */
    fun praiseMoment(momentId: Long, callback: ApiClient.ResultListener<ApiResponse>): ApiRequest {
        // Praising and cancelling share the path "moment-praises/{momentId}" and send no
        // parameters; POST adds the praise and DELETE (code 3) removes it.
        val url = ApiUrls.buildApiUrlWithModule("tutor-timeline", "moment-praises", momentId)
        return request(1 /* POST */, url, FormParams.create(), callback)
    }

    /**
     * 取消点赞
     */
    fun cancelPraise(momentId: Long, callback: ApiClient.ResultListener<ApiResponse>): ApiRequest {
        val url = ApiUrls.buildApiUrlWithModule("tutor-timeline", "moment-praises", momentId)
        return request(3 /* DELETE */, url, FormParams.create(), callback)
    }

    /**
     * 获取news汇总信息
     */
    fun getNewsSummary(callback: ApiClient.ResultListener<ApiResponse>): ApiRequest {
        val url = ApiUrls.buildApiUrlWithModule("tutor-timeline", "news", "summary", "current")
        return request(0 /* GET */, url, FormParams.create(), callback)
    }

    /**
     * 获取动态列表
     */
    fun getNews(cursor: String?
            , count: Int
            , callback: ApiClient.ResultListener<ApiResponse>?
    ): ApiRequest {
        // Differs from getArchivedNews only in the "news" versus "archive-news" segment; here the
        // callback is nullable, unlike in the timeline methods.
        val url = ApiUrls.buildApiUrlWithModule("tutor-timeline", "news")
        val params = FormParams.create()
                .put("limit", count)
        cursor?.let { params.put("startCursor", it) }
        return request(0 /* GET */, url, params, callback)
    }

    /**
     * 获取已归档的动态列表
     */
    fun getArchivedNews(cursor: String?
            , count: Int
            , callback: ApiClient.ResultListener<ApiResponse>?
    ): ApiRequest {
        val url = ApiUrls.buildApiUrlWithModule("tutor-timeline", "archive-news")
        val params = FormParams.create()
                .put("limit", count)
        cursor?.let { params.put("startCursor", it) }
        return request(0 /* GET */, url, params, callback)
    }

    /**
     * 分享点赞列表
     */
    fun getMomentPraises(momentId: Long
            , cursor: String?
            , count: Int
            , callback: ApiClient.ResultListener<ApiResponse>?
    ): ApiRequest {
        // Same path as praiseMoment and cancelPraise, but as a GET it reads a page of praises
        // instead of changing one.
        val url = ApiUrls.buildApiUrlWithModule("tutor-timeline", "moment-praises", momentId)
        val params = FormParams.create()
                .put("limit", count)
        cursor?.let { params.put("startCursor", it) }
        return request(0 /* GET */, url, params, callback)
    }

    /**
     * Only publishMoment builds this type, as the JSON body for a new moment.
     */
    private class Moment : IData {
        internal var content: String? = null
        internal var imageResourceIds: List<String>? = null
    }
}
