/*
 * Implements the product-lesson repository by forwarding each call to a Retrofit service that is
 * built lazily on first use. All three methods share one error path. An HTTP 401 sends the user to
 * login, and a code that ResultCallback.isForbidden accepts triggers the forbidden notice. Every
 * failure, HTTP or not, is rethrown wrapped in TutorApiException.
 */
package com.bramenia.tutor.module.mycourse

import com.bramenia.tutor.infra.api.callback.ResultCallback
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.infra.network.retrofit.ListEnvelope
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.module.mycourse.api.LessonProductListService
import com.bramenia.tutor.module.mycourse.model.LessonProductListItem
import com.bramenia.tutor.module.mycourse.model.UserOperateAuthority
import retrofit2.HttpException

/**
 * 商品课仓库实现
 */
class LessonProductRepositoryImpl : LessonProductListRepository {

    /**
     * Built only when a method first reads it, so creating the repository opens no client; the
     * timeout of 12000 is passed through to RetrofitClient.
     */
    private val lessonProductListService: LessonProductListService by lazy {
        RetrofitClient.createRetrofit(timeout = 12000).create(LessonProductListService::class.java)
    }

    override suspend fun getUserOperateAuthority(): UserOperateAuthority {
        return try {
            lessonProductListService.getUserOperateAuthority()
        } catch (error: HttpException) {
            when {
                // 401 is tested before isForbidden, so a 401 never also reaches notifyForbidden;
                // with no else branch, other codes skip both side effects and are only wrapped.
                error.code() == 401 -> ResultCallback.goToLogin()
                ResultCallback.isForbidden(error.code()) -> ResultCallback.notifyForbidden()
            }
            throw TutorApiException(error)
        } catch (error: Throwable) {
            // Any non-HTTP failure gets no login or forbidden handling, only the wrapping, so
            // callers catch a single exception type.
            throw TutorApiException(error)
        }

    }

    override suspend fun getMentorProductList(
        courseType: String?,
        tab: Int,
        filter: Map<String, String>?
    ): ListEnvelope<LessonProductListItem> {
        return try {
            // A null filter is sent as an empty map, so the service never receives null.
            lessonProductListService.getMentorProductList(
                courseType = courseType,
                tab = tab,
                filter = filter.orEmpty()
            )
        } catch (error: HttpException) {
            when {
                error.code() == 401 -> ResultCallback.goToLogin()
                ResultCallback.isForbidden(error.code()) -> ResultCallback.notifyForbidden()
            }
            throw TutorApiException(error)
        } catch (error: Throwable) {
            throw TutorApiException(error)
        }

    }

    override suspend fun getLessonProduct(productId: Int): LessonProductListItem {
        return try {
            lessonProductListService.getLessonProduct(productId)
        } catch (error: HttpException) {
            when {
                error.code() == 401 -> ResultCallback.goToLogin()
                ResultCallback.isForbidden(error.code()) -> ResultCallback.notifyForbidden()
            }
            throw TutorApiException(error)
        } catch (error: Throwable) {
            throw TutorApiException(error)
        }
    }

}
