/*
 * Implements TransferRepository by sending two callback-style calls through OrderTransferApi and
 * four suspend calls through Retrofit services. The API object and both services are lazy, so each
 * is built only on first use. Each suspend call lets CancellationException pass unchanged and
 * wraps every other failure in TutorApiException. HTTP failures first trigger side effects: a 401
 * sends the user to login, and most calls also post a forbidden notice when isForbidden accepts
 * the code. Only doTransfer records its calls and outcomes through the logger.
 */
package com.bramenia.tutor.module.order

import com.bramenia.tutor.infra.api.base.ApiClient
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.DataHandler
import com.bramenia.tutor.infra.api.callback.ResultCallback
import com.bramenia.tutor.infra.api.callback.ValueCallback2
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.infra.pagelog.ApiLogger
import com.bramenia.tutor.model.common.lesson.Lesson
import com.bramenia.tutor.module.order.api.OrderTransferApi
import com.bramenia.tutor.module.order.api.LessonService
import com.bramenia.tutor.module.order.api.SaleService
import com.bramenia.tutor.module.order.model.GiftSpread
import com.bramenia.tutor.module.order.model.TransferInfo
import com.bramenia.tutor.module.order.model.TransferLessonResponse
import retrofit2.HttpException
import java.net.HttpURLConnection
import kotlin.coroutines.cancellation.CancellationException

class TransferRepositoryImpl(apiManager: AuthProvider) : TransferRepository {

    /**
     * Only doTransfer writes to this logger; the other calls run without logging.
     */
    private val logger = ApiLogger("TransferList", "Transfer")

    /**
     * Built on first use from the AuthProvider passed to the constructor, then reused for both
     * callback-style calls.
     */
    private val apiImpl: OrderTransferApi by lazy {
        OrderTransferApi(apiManager)
    }

    /**
     * Each service gets its own Retrofit instance from createRetrofit, both with timeout 12000.
     */
    private val saleService by lazy {
        RetrofitClient.createRetrofit(timeout = 12000).create(SaleService::class.java)
    }

    private val lessonService by lazy {
        RetrofitClient.createRetrofit(timeout = 12000).create(LessonService::class.java)
    }

    override fun queryTransferInfo(
        courseId: Int,
        oldTeacherId: Int,
        studentId: Int,
        successCallback: ValueCallback2<TransferInfo>
    ) {
        // The DataHandler gets the success callback and the TransferInfo class to parse into, but
        // a null error listener.
        apiImpl.getTransferInfo(
            courseId,
            oldTeacherId,
            studentId,
            DataHandler(
                successCallback,
                errorListener = null,
                TransferInfo::class.java
            )
        )
    }

    override fun submitTransfer(
        studentId: Int,
        courseId: Int,
        oldTeacherId: Int,
        userIds: String?,
        type: Int,
        listener: ApiClient.ResultListener<ApiResponse>
    ) {
        // Arguments pass through in the same order, and the listener receives the raw ApiResponse.
        apiImpl.getTransferLessons(
            studentId,
            courseId,
            oldTeacherId,
            userIds,
            type,
            listener
        )
    }

    override suspend fun getLesson(
        teacherId: Int,
        fieldId: Int,
        lessonId: Int,
        identification: String
    ): Lesson {
        // The catch order matters here: CancellationException is also a Throwable, so without the
        // first branch cancellation would be wrapped and reported as an API failure.
        return try {
            lessonService.getLesson(teacherId, fieldId, lessonId, identification)
        } catch (e: CancellationException) {
            throw e
        } catch (exception: HttpException) {
            // A 401 leads to login, and other codes post a forbidden notice only if isForbidden
            // accepts them. In both cases the wrapped exception is still thrown to the caller.
            if (exception.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ResultCallback.goToLogin()
            } else if (ResultCallback.isForbidden(exception.code())) {
                ResultCallback.notifyForbidden()
            }
            throw TutorApiException(exception)
        } catch (throwable: Throwable) {
            throw TutorApiException(throwable)
        }
    }

    override suspend fun getGiftSpread(userId: Int, goodsId: Int): GiftSpread {
        // Follows the same catch sequence as getLesson: cancellation is rethrown, HTTP codes
        // trigger login or forbidden handling, and all errors are wrapped.
        return try {
            saleService.getGiftSpread(userId, goodsId)
        } catch (e: CancellationException) {
            throw e
        } catch (exception: HttpException) {
            if (exception.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ResultCallback.goToLogin()
            } else if (ResultCallback.isForbidden(exception.code())) {
                ResultCallback.notifyForbidden()
            }
            throw TutorApiException(exception)
        } catch (throwable: Throwable) {
            throw TutorApiException(throwable)
        }
    }

    override suspend fun doTransfer(
        teacherId: Int,
        courseId: Int,
        studentId: Int,
        lessonId: Int
    ): TransferLessonResponse {
        return try {
            // logCall runs before the request, and logSuccess runs only after doTransfer returns
            // without throwing.
            logger.logCall()
            val response = saleService.doTransfer(teacherId, courseId, studentId, lessonId)
            logger.logSuccess()
            response
        } catch (e: CancellationException) {
            throw e
        } catch (exception: HttpException) {
            // This branch checks only for 401 and has no forbidden branch. The HTTP code and
            // message are logged before the exception is wrapped.
            if (exception.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ResultCallback.goToLogin()
            }
            logger.logFailure(NetApiException(exception.code(), exception.message()))
            throw TutorApiException(exception)
        } catch (throwable: Throwable) {
            // For failures that are not HTTP errors, the logged code and message come from the
            // wrapped TutorApiException, not from the original throwable.
            val exception = TutorApiException(throwable)
            logger.logFailure(NetApiException(exception.code, exception.message))
            throw exception
        }
    }

    override suspend fun shouldNotCheckAssessmentBeforeTransfer(
        teacherId: Int,
        studentId: Int
    ): Boolean {
        return try {
            // Handles errors the same way as getLesson, so the caller receives either the Boolean
            // or a TutorApiException.
            lessonService.shouldNotCheckAssessmentBeforeTransfer(teacherId, studentId)
        } catch (e: CancellationException) {
            throw e
        } catch (exception: HttpException) {
            if (exception.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ResultCallback.goToLogin()
            } else if (ResultCallback.isForbidden(exception.code())) {
                ResultCallback.notifyForbidden()
            }
            throw TutorApiException(exception)
        } catch (throwable: Throwable) {
            throw TutorApiException(throwable)
        }
    }
}
