/*
 * Implements the lesson overview model by handing each request to one of four lazily built API
 * clients that share the constructor's AuthProvider, or to the cart callback from the service
 * locator. Lesson, notice, open-order and purchase-config requests pass the caller's callbacks
 * straight through. createOrder wraps its callbacks so the event tracker records each call,
 * success and failure. checkOrder and addToCart adapt a BooleanResultCallback to the caller's
 * success and error listeners. Each reports an error itself and then returns true from
 * shouldIgnoreError.
 */
package com.bramenia.tutor.module.lessonoverview.overview

import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.BooleanResultCallback
import com.bramenia.tutor.infra.api.callback.ClassResultCallback
import com.bramenia.tutor.infra.api.callback.DataHandler
import com.bramenia.tutor.infra.api.callback.ErrorListener
import com.bramenia.tutor.infra.api.callback.ValueCallback2
import com.bramenia.tutor.infra.api.retrofit.ApiCallback
import com.bramenia.tutor.infra.pagelog.ApiLogger
import com.bramenia.tutor.model.common.lesson.ImportantNotice
import com.bramenia.tutor.model.common.lesson.Lesson
import com.bramenia.tutor.model.common.payment.OpenOrder
import com.bramenia.tutor.module.cart.api.CartApiImpl
import com.bramenia.tutor.module.cart.base.model.Add2CartData
import com.bramenia.tutor.module.lessonoverview.api.LessonOverviewApi2
import com.bramenia.tutor.module.lessonoverview.api.LessonOverviewApi
import com.bramenia.tutor.module.lessonoverview.overview.model.LessonPurchaseConfig
import com.bramenia.tutor.module.payment.api.PaymentOrderApi
import com.bramenia.tutor.module.payment.base.model.OrderCheckRequestBody

class LessonOverviewRepository(authProvider: AuthProvider?) : LessonOverviewContract.LessonOverviewModel {

    /**
     * Only createOrder logs through this tracker, so the other requests leave no call, success or
     * failure records.
     */
    private val eventTracker = ApiLogger("LessonOverview", "CreateOrder")
    /**
     * This client gets the token value rather than the provider, and it is read once, on the first
     * loadLesson or loadImportantNotice call.
     */
    private val lessonApiImpl by lazy { LessonOverviewApi(authProvider?.token) }
    /**
     * createOrder, fetchOpenOrder and checkOrder all share this one lazily created instance.
     */
    private val saleApiImpl by lazy { PaymentOrderApi(authProvider) }
    private val cartApiImpl by lazy { CartApiImpl(authProvider) }
    private val lessonDualApiImpl by lazy { LessonOverviewApi2(authProvider) }

    /**
     * This is read from the user session on every access, not stored, so it follows the current
     * grade; the presenter sends it as the lesson request's gradeId.
     */
    override fun getGradeId(): Int =
        ServiceLocator.getUserSession().grade?.id ?: 0

    override fun addVariantToCart(productId: Int, variantId: Int) {
        ServiceLocator.getCartCallback().addVariant(productId, variantId)
    }

    /**
     * Removal goes to the cart callback's updateVariant, not to a method named for removal, with
     * the same product and variant ids.
     */
    override fun removeVariantFromCart(productId: Int, variantId: Int) {
        ServiceLocator.getCartCallback().updateVariant(productId, variantId)
    }

    override fun loadLesson(lessonId: Int, teamId: Int, gradeId: Int, keyfrom: String, apiCallback: ApiCallback<Lesson>) {
        lessonApiImpl.loadLesson(lessonId, teamId, gradeId, keyfrom, apiCallback)
    }

    override fun loadImportantNotice(lessonId: Int, apiCallback: ApiCallback<ImportantNotice>) {
        lessonApiImpl.loadImportantNotice(lessonId, apiCallback)
    }

    /**
     * The nullable order and options are forwarded unchanged, so any null check is left to the
     * payment API.
     */
    override fun createOrder(order: OpenOrder?, options: Map<String, String>?, successCallback: ValueCallback2<OpenOrder>, errorCallback: ErrorListener) {
        eventTracker.logCall()
        // The caller's callback runs before logSuccess, so an exception thrown inside it skips the
        // success log.
        var onSuccess = ValueCallback2<OpenOrder> {
            successCallback.accept(it)
            eventTracker.logSuccess()
        }
        // The trailing true is this lambda's return value to DataHandler, given after the caller
        // is told and the failure is logged.
        var errorListener = ErrorListener {
            errorCallback.onError(it)
            eventTracker.logFailure(it)
            true
        }
        // OpenOrder::class.java tells DataHandler which type to build from the response before it
        // calls onSuccess.
        saleApiImpl.createOrder(order, options, DataHandler<OpenOrder>(onSuccess, errorListener, OpenOrder::class.java))
    }

    override fun fetchOpenOrder(orderId: Int, successCallback: ValueCallback2<OpenOrder>?, errorCallback: ErrorListener?) {
        // The nullable callbacks are passed through without wrapping, so fetching an order is
        // never logged.
        saleApiImpl.getPurchaseOrder(orderId, DataHandler<OpenOrder>(successCallback, errorCallback, OpenOrder::class.java))
    }

    override fun checkOrder(body: OrderCheckRequestBody?, successCallback: ValueCallback2<Boolean>, errorCallback: ErrorListener) {
        saleApiImpl.checkOrder(body, object : BooleanResultCallback() {
            override fun onResult(t: Boolean) {
                // The base handling runs before the caller gets the result, which addToCart's
                // onResult does not do.
                super.onResult(t)
                successCallback.accept(t)
            }

            // The caller always receives the error, and returning true marks it as handled here.
            override fun shouldIgnoreError(error: NetApiException): Boolean {
                errorCallback.onError(error)
                return true
            }
        })
    }

    override fun addToCart(data: Add2CartData?, successCallback: ValueCallback2<Boolean>, errorCallback: ErrorListener) {
        cartApiImpl.addToCart(data, object : BooleanResultCallback() {
            override fun onResult(result: Boolean) {
                successCallback.accept(result)
            }

            override fun onFinish() {
                // refresh cart info whether the request succeeded or failed
                ServiceLocator.getCartCallback().clear()
            }

            override fun shouldIgnoreError(error: NetApiException): Boolean {
                errorCallback.onError(error)
                return true
            }
        })
    }

    /**
     * This request goes through the second lesson API client, and the caller's typed callback
     * receives the parsed config directly.
     */
    override fun loadPurchaseConfig(lessonId: Int, callback: ClassResultCallback<LessonPurchaseConfig>) {
        lessonDualApiImpl.getLessonConfig(lessonId, callback)
    }

}
