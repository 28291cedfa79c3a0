/*
 * Fetches order ids from the server through a lazily created Retrofit service and turns every
 * failure into TutorApiException.
 */
package com.bramenia.tutor.module.postaddress

import com.bramenia.tutor.infra.api.ApiErrorHandler
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.module.postaddress.api.PostAddressApi
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

/**
 * 订单号仓库，用于从服务器获取数据
 */
internal class PostAddressRepository : OrderIdsSource {

    /**
     * Created on the first fetch, then reused.
     */
    private val service by lazy {
        RetrofitClient.createRetrofit(timeout = 12000).create(PostAddressApi::class.java)
    }

    override suspend fun fetchOrderIds(): OrderIds {
        try {
            return service.getOrderIds()
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            // A 401 calls goToLogin and forbidden codes call notifyForbidden; in both cases the
            // HttpException is still thrown wrapped.
            if (e.code() == 401) {
                ApiErrorHandler.goToLogin()
            } else if (ApiErrorHandler.isForbidden(e.code())) {
                ApiErrorHandler.notifyForbidden()
            }
            throw TutorApiException(e)
        } catch (throwable: Throwable) {
            throw TutorApiException(throwable)
        }
    }

}
