/*
 * Serves cart, lesson, order and discount requests behind CartApi. Callback-style calls hand their
 * listener straight to CartApiImpl or PaymentOrderApi, while suspend calls go through Retrofit
 * services and either return the parsed body or throw. Every client is created lazily on first
 * use, so constructing the repository builds no network objects. The three suspend methods share
 * one error path: cancellation passes through untouched, a 401 sends the user to login, a
 * forbidden code is reported, and the failure is then thrown as TutorApiException.
 */
package com.bramenia.tutor.module.cart

import com.bramenia.tutor.infra.api.base.ApiClient
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.api.callback.ResultCallback
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.infra.network.retrofit.ListEnvelope
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.model.common.lesson.LessonListItem
import com.bramenia.tutor.model.common.product.ProductVariant
import com.bramenia.tutor.module.cart.api.CartApiImpl
import com.bramenia.tutor.module.cart.api.DiscountIntroductionService
import com.bramenia.tutor.module.cart.api.LessonService
import com.bramenia.tutor.module.cart.model.CartDetail
import com.bramenia.tutor.module.cart.model.CartOpenOrder
import com.bramenia.tutor.module.cart.model.ProductVariantRequestBody
import com.bramenia.tutor.module.payment.api.PaymentOrderApi
import com.bramenia.tutor.module.payment.model.DiscountIntroduction
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

class CartRepositoryImpl(authProvider: AuthProvider?) : CartApi {
    /**
     * Built on first access with the authProvider given to the constructor.
     */
    private val cartApi: CartApiImpl by lazy {
        CartApiImpl(authProvider)
    }

    private val lessonApi: LessonService by lazy {
        // Each service gets its own Retrofit instance from createRetrofit, built with a timeout of
        // 12000.
        RetrofitClient.createRetrofit(timeout = 12000).create(LessonService::class.java)
    }

    private val saleApiImpl: PaymentOrderApi by lazy {
        PaymentOrderApi(authProvider)
    }

    private val discountIntroductionService: DiscountIntroductionService by lazy {
        RetrofitClient.createRetrofit(timeout = 12000).create(DiscountIntroductionService::class.java)
    }

    override fun deleteCartItems(productVariants: List<ProductVariant>, callback: ApiClient.ResultListener<ApiResponse>) {
        this.cartApi.deleteItems(productVariants, callback)
    }

    override fun clearExpiredCartItems(callback: ApiClient.ResultListener<ApiResponse>) {
        this.cartApi.fetchCart(callback)
    }

    /**
     * The open order may be null; it goes to submitOrder along with the extra parameters and the
     * listener.
     */
    override fun createOpenOrder(openOrder: CartOpenOrder?, extraParam: Map<String, String>, listener: ApiClient.ResultListener<ApiResponse>) {
        this.cartApi.submitOrder(openOrder, extraParam, listener)
    }

    /**
     * Every failure but coroutine cancellation comes out as TutorApiException, so callers catch
     * one type.
     */
    override suspend fun addProductVariant(body: ProductVariantRequestBody): CartDetail? {
        return try {
            // Cancellation is caught ahead of Throwable and rethrown; otherwise it would be
            // wrapped, and the calling coroutine would not see a cancellation.
            this.lessonApi.getCardDetail(body)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            // A 401 triggers login and skips the forbidden check; a 500, for example, matches
            // neither branch and is only wrapped.
            if (e.code() == 401) {
                ResultCallback.goToLogin()
            } else if (ResultCallback.isForbidden(e.code())) {
                ResultCallback.notifyForbidden()
            }
            throw TutorApiException(e)
        } catch (t: Throwable) {
            throw TutorApiException(t)
        }
    }

    override suspend fun loadLessonList(startCursor: String?, limit: Int): ListEnvelope<LessonListItem>? {
        return try {
            // startCursor may be null and, like limit, is passed to getPersonalizedLessons
            // unchanged; errors follow the same path as in addProductVariant.
            this.lessonApi.getPersonalizedLessons(startCursor, limit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            if (e.code() == 401) {
                ResultCallback.goToLogin()
            } else if (ResultCallback.isForbidden(e.code())) {
                ResultCallback.notifyForbidden()
            }
            throw TutorApiException(e)
        } catch (t: Throwable) {
            throw TutorApiException(t)
        }
    }

    /**
     * The order id goes to getPurchaseOrder unchanged.
     */
    override fun fetchOpenOrder(orderId: Int, callback: ApiClient.ResultListener<ApiResponse>) {
        this.saleApiImpl.getPurchaseOrder(orderId, callback)
    }

    override suspend fun getDiscountIntroduction(productIds: String): DiscountIntroduction? {
        return try {
            // productIds is one string forwarded as is; errors are handled as in
            // addProductVariant.
            this.discountIntroductionService.getDiscountIntroduction(productIds)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            if (e.code() == 401) {
                ResultCallback.goToLogin()
            } else if (ResultCallback.isForbidden(e.code())) {
                ResultCallback.notifyForbidden()
            }
            throw TutorApiException(e)
        } catch (t: Throwable) {
            throw TutorApiException(t)
        }
    }
}
