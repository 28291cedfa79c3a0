/*
 * Loads one order's payment detail and its lesson adjustments from OrderRepository and exposes
 * them to the screen as LiveData. Each private or internal MutableLiveData source is paired with a
 * read-only LiveData produced by ViewStateMapper.map. loadDetail reports progress through the
 * Resource status of detail. reloadDetail reports through loading and one-shot error events
 * instead. Both convert the response with LessonDetailConverter and then start a separate
 * adjustments fetch whose failures are dropped.
 */
package com.bramenia.tutor.module.order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.retrofit.ApiErrorParser
import com.bramenia.tutor.infra.network.retrofit.ApiException
import com.bramenia.tutor.module.order.PaymentDetailModel.Payment
import com.bramenia.tutor.module.order.model.LessonAdjustment
import com.bramenia.tutor.viewmodel.Event
import com.bramenia.tutor.viewmodel.Resource
import com.bramenia.tutor.viewmodel.Status
import com.bramenia.tutor.viewmodel.ViewModel
import com.bramenia.tutor.viewmodel.ViewStateMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PaymentDetailViewModel(
    private val mRepo: OrderRepository,
    val orderId: Int,
    val showDetail: Boolean
) : ViewModel() {
    private val detailSource: MutableLiveData<Resource<Payment>> = MutableLiveData()

    val detail: LiveData<Resource<Payment>> = ViewStateMapper.map(detailSource)

    /**
     * Internal visibility lets code in the same module set this source directly, while observers
     * read the mapped payment.
     */
    internal val paymentSource: MutableLiveData<Payment> = MutableLiveData()

    val payment: LiveData<Payment> = ViewStateMapper.map(paymentSource)

    private val adjustmentsSource: MutableLiveData<List<LessonAdjustment>> =
        MutableLiveData()
    val adjustments: LiveData<List<LessonAdjustment>> = ViewStateMapper.map(adjustmentsSource)

    internal val loadingSource: MutableLiveData<Boolean> = MutableLiveData()

    val loading: LiveData<Boolean> = ViewStateMapper.map(loadingSource)
    internal val errorSource: MutableLiveData<Event<NetApiException>> =
        MutableLiveData()
    val error: LiveData<Event<NetApiException>> = ViewStateMapper.map(errorSource)

    private val submittingSource: MutableLiveData<Boolean> = MutableLiveData()

    val submitting: LiveData<Boolean> = ViewStateMapper.map(submittingSource)

    internal val adjustmentActionSource: MutableLiveData<Event<LessonAdjustment>> =
        MutableLiveData()

    val adjustmentAction: LiveData<Event<LessonAdjustment>> = ViewStateMapper.map(adjustmentActionSource)

    internal val messageSource: MutableLiveData<Event<String>> = MutableLiveData()

    val message: LiveData<Event<String>> = ViewStateMapper.map(messageSource)

    internal val cancelSource: MutableLiveData<Event<LessonAdjustment>> = MutableLiveData()

    val cancel: LiveData<Event<LessonAdjustment>> = ViewStateMapper.map(cancelSource)

    internal val refundSource: MutableLiveData<Event<LessonAdjustment>> = MutableLiveData()

    val refund: LiveData<Event<LessonAdjustment>> = ViewStateMapper.map(refundSource)

    internal val changeSource: MutableLiveData<Event<LessonAdjustment>> = MutableLiveData()

    val change: LiveData<Event<LessonAdjustment>> = ViewStateMapper.map(changeSource)

    internal val confirmSource: MutableLiveData<Event<LessonAdjustment>> = MutableLiveData()

    val confirm: LiveData<Event<LessonAdjustment>> = ViewStateMapper.map(confirmSource)

    fun loadDetail(): Job =
        launch {
        // LOADING carries no data or error, because the converted payment is published through
        // paymentSource rather than inside this Resource.
        detailSource.value = Resource<Payment>(Status.LOADING, null, null)
        try {
            val orderDetailRsp = mRepo.getOrderDetail(orderId)
            paymentSource.setValue(LessonDetailConverter.convert(orderDetailRsp, showDetail))
            // loadAdjustments launches its own coroutine and its Job is not joined. SUCCESS on the
            // next line can therefore be set before the adjustments arrive, and an adjustments
            // failure never turns detail into ERROR.
            loadAdjustments(orderId)
            detailSource.setValue(Resource<Payment>(Status.SUCCESS, null, null))
        } catch (e: ApiException) {
            // Only ApiException is caught here, and payment keeps whatever value it held before
            // the failed request.
            detailSource.setValue(
                Resource<Payment>(
                    Status.ERROR,
                    null,
                    ApiErrorParser.parse(e).toNetApiException()
                )
            )
        }
    }

    fun reloadDetail() : Job =
        launch {
        // The finally block resets this to false after both success and a caught ApiException.
        loadingSource.setValue(true)
        try {
            val orderDetailRsp = mRepo.getOrderDetail(orderId)
            paymentSource.setValue(LessonDetailConverter.convert(orderDetailRsp, showDetail))
            loadAdjustments(orderId)
        } catch (e: ApiException) {
            // Wrapping the error as an Event lets observers handle it once rather than again on
            // each re-observation.
            errorSource.setValue(ViewStateMapper.toEvent(ApiErrorParser.parse(e).toNetApiException()))
        } finally {
            loadingSource.setValue(false)
        }
    }

    /**
     * The parameter shadows the orderId property, and both callers pass that property, so the
     * value is the same.
     */
    private fun loadAdjustments(orderId: Int) : Job =
        launch {
        try {
            // On an ApiException the adjustments list keeps its previous value, or stays unset if
            // none was loaded yet.
            adjustmentsSource.setValue(mRepo.getAdjustments(orderId))
        } catch (e: ApiException) {
            // failures are ignored
        }
    }
}
