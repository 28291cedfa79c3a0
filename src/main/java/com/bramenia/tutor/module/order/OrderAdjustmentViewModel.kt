/*
 * Loads one order's detail and its lesson-adjustment list from OrderDataSource and publishes them
 * through LiveData. It also turns transfer and refund taps into one-shot Event values, and builds
 * H5 page URLs from DomainManager's current web base. Three load paths fetch the detail and
 * rebuild detailResult, but each reports progress and failure on its own channel. loadDetail uses
 * detailState, refreshDetail uses refreshing plus error, and reloadDetail uses actionLoading plus
 * error. The orderProductType string, compared against OrderProductType names, picks the refund
 * branch and the URL parameters.
 */
package com.bramenia.tutor.module.order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.retrofit.toApiError
import com.bramenia.tutor.infra.network.domainretry.DomainManager
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.module.order.model.LessonAdjustment
import com.bramenia.tutor.module.order.model.OrderDetail
import com.bramenia.tutor.module.order.model.base.OrderItem
import com.bramenia.tutor.module.order.model.base.OrderProductType
import com.bramenia.tutor.viewmodel.BaseViewModel
import com.bramenia.tutor.viewmodel.Event
import com.bramenia.tutor.viewmodel.Resource
import com.bramenia.tutor.viewmodel.asLiveData
import com.bramenia.tutor.viewmodel.toEvent
import kotlinx.coroutines.launch

/**
 * 订单调整 ViewModel。
 *
 * 负责加载订单详情与调课信息，并提供退款/转课动作与 H5 页面链接拼装。
 */
class OrderAdjustmentViewModel(
    private val mRepo: OrderDataSource,
    val orderId: Int,
    val orderProductType: String
) :
    BaseViewModel() {
        
    /** 订单详情。 */
    var orderDetail: OrderDetail? = null

    /**
     * Only loadDetail writes this, moving loading, then success or error, so the first-load screen
     * state stays apart from pull-to-refresh and action spinners.
     */
    private val detailStateSource = MutableLiveData<Resource>()
    val detailState: LiveData<Resource> = detailStateSource.asLiveData()

    private val detailResultSource = MutableLiveData<OrderDetailModels.OrderDetailUi>()
    val detailResult: LiveData<OrderDetailModels.OrderDetailUi> = detailResultSource.asLiveData()

    private val adjustmentsSource = MutableLiveData<List<LessonAdjustment>>()
    val adjustments: LiveData<List<LessonAdjustment>> = adjustmentsSource.asLiveData()

    private val refreshingSource = MutableLiveData<Boolean>()
    val refreshing: LiveData<Boolean> = refreshingSource.asLiveData()

    /**
     * Failures from refreshDetail, reloadDetail and submitLessonAdjustment land here, wrapped in
     * Event so each error is consumed once.
     */
    private val errorSource = MutableLiveData<Event<NetApiException>>()
    val error: LiveData<Event<NetApiException>> = errorSource.asLiveData()

    private val actionLoadingSource = MutableLiveData<Boolean>()
    val actionLoading: LiveData<Boolean> = actionLoadingSource.asLiveData()

    /**
     * Emitted only after the server transfer call succeeds, whereas transferResult is emitted by
     * checkTransfer before any server call.
     */
    private val transferSource = MutableLiveData<Event<LessonAdjustment>>()
    val transfer: LiveData<Event<LessonAdjustment>> = transferSource.asLiveData()

    private val messageSource = MutableLiveData<Event<String>>()
    val message: LiveData<Event<String>> = messageSource.asLiveData()

    private val transferResultSource = MutableLiveData<Event<LessonAdjustment>>()
    val transferResult: LiveData<Event<LessonAdjustment>> = transferResultSource.asLiveData()

    private val refundSource = MutableLiveData<Event<LessonAdjustment>>()
    val refund: LiveData<Event<LessonAdjustment>> = refundSource.asLiveData()

    /**
     * Emitted when the item is refundable and the product type is spread or transferSpread;
     * refundDiff gets every other refundable type.
     */
    private val refundSpreadSource = MutableLiveData<Event<LessonAdjustment>>()
    val refundSpread: LiveData<Event<LessonAdjustment>> = refundSpreadSource.asLiveData()

    private val refundDiffSource = MutableLiveData<Event<LessonAdjustment>>()
    val refundDiff: LiveData<Event<LessonAdjustment>> = refundDiffSource.asLiveData()

    /** 载入订单详情与调课信息。 */
    fun loadDetail() = launch {
        detailStateSource.value = Resource.loading()
        try {
            // The fetched detail is kept in the public field for later readers. A null result
            // leaves detailResult unchanged, yet adjustments still load and the state still
            // becomes success.
            orderDetail = mRepo.getOrderDetail(orderId)
            orderDetail?.let {
                detailResultSource.value = buildDetailViewModel(it, orderProductType)
            }
            // This only starts a separate coroutine, so success below is posted without waiting
            // for the adjustment list.
            loadAdjustments(orderId)
            detailStateSource.value = Resource.success()
        } catch (ex: TutorApiException) {
            // Only TutorApiException is turned into an error state; any other exception leaves the
            // state at loading.
            detailStateSource.value = Resource.error(ex.toApiError().apiException)
        }
    }

    /** 刷新订单详情与调课信息。 */
    fun refreshDetail() = launch {
        refreshingSource.value = true
        try {
            orderDetail = mRepo.getOrderDetail(orderId)
            orderDetail?.let {
                detailResultSource.value = buildDetailViewModel(it, orderProductType)
            }
            loadAdjustments(orderId)
        } catch (ex: TutorApiException) {
            errorSource.value = ex.toApiError().apiException.toEvent()
        } finally {
            // The refresh indicator is cleared on success and failure alike.
            refreshingSource.value = false
        }
    }

    /** 重新载入订单详情。 */
    fun reloadDetail() = launch {
        actionLoadingSource.value = true
        try {
            orderDetail = mRepo.getOrderDetail(orderId)
            orderDetail?.let {
                detailResultSource.value = buildDetailViewModel(it, orderProductType)
            }
        } catch (ex: TutorApiException) {
            errorSource.value = ex.toApiError().apiException.toEvent()
        } finally {
            actionLoadingSource.value = false
        }
    }

    /**
     * A failure is swallowed, so observers keep the previous list. The returned Job is never
     * awaited by callers.
     */
    private fun loadAdjustments(orderId: Int) = launch {
        try {
            adjustmentsSource.value = mRepo.getAdjustments(orderId)
        } catch (ex: TutorApiException) {
            // 失败时保留原有调课列表。
        }
    }

    fun submitLessonAdjustment(lessonAdjustment: LessonAdjustment) = launch {
        actionLoadingSource.value = true
        // Set to false on failure so a failed transfer does not trigger a refresh.
        var shouldRefresh = true
        try {
            mRepo.transfer(lessonAdjustment.orderItemId)
            transferSource.value = lessonAdjustment.toEvent()
        } catch (ex: TutorApiException) {
            shouldRefresh = false
            errorSource.value = ex.toApiError().apiException.toEvent()
        } finally {
            actionLoadingSource.value = false
        }
        if (shouldRefresh) {
            // Runs after actionLoading is cleared, so the follow-up reload shows the refreshing
            // indicator, not the action spinner.
            refreshDetail()
        }
    }

    /** 调课校验。 */
    fun checkTransfer(lessonAdjustment: LessonAdjustment) {
        // A blocked transfer shows the item's explanation text instead of emitting an event.
        if (lessonAdjustment.transferEnable) {
            transferResultSource.value = lessonAdjustment.toEvent()
        } else {
            messageSource.value = lessonAdjustment.transferExplanation.toEvent()
        }
    }

    /**
     * 退款触发：
     * - 直接退款：发出退款事件
     * - 可退款且为差价/补差类型：发出差价退款事件
     * - 可退款且为其他类型：发出普通退款事件
     * - 不可退款：提示原因
     */
    fun onRefundClick(isDirectRefund: Boolean, lessonAdjustment: LessonAdjustment) {
        if (isDirectRefund) {
            refundSource.value = lessonAdjustment.toEvent()
        } else {
            // For example, "spread" or "transferSpread" gives true, and "earnest" gives false.
            val isSpread = orderProductType == OrderProductType.transferSpread.name || orderProductType == OrderProductType.spread.name

            if (lessonAdjustment.refundEnable && isSpread) {
                refundSpreadSource.value = lessonAdjustment.toEvent()

            } else if (lessonAdjustment.refundEnable && !isSpread) {
                refundDiffSource.value = lessonAdjustment.toEvent()
            } else {
                messageSource.value = lessonAdjustment.refundReason.toEvent()
            }
        }
    }

    /**
     * 拼装 SNS H5 详情链接：
     * - 若该订单 item 的快递多于一个，跳 multi-item 版本
     */
    fun buildSnsOrderUrl(orderItem: OrderItem): String {
        // A null express list counts as 0, so zero or one express gives "detail" and two or more
        // give "multi-item".
        val detailType = if ((orderItem.expresses?.size ?: 0) > 1) {
            "multi-item"
        } else {
            "detail"
        }
        // Only spread sets 1; transferSpread gives 0 here, though onRefundClick groups it with
        // spread.
        val spread = if (orderProductType == OrderProductType.spread.name) 1 else 0
        return "${DomainManager.getCurrent().webPageBase}/sns/order/$detailType/$orderId/${orderItem.orderItemId}?spread=$spread"
    }

    /** 退款页链接 */
    fun buildRefundUrl(orderId: Int, orderItemId: Int): String {
        // Uses the orderId argument rather than the ViewModel's own orderId.
        return "${DomainManager.getCurrent().webPageBase}/u/orders/$orderId/refund?orderItemId=$orderItemId"
    }

    /** 退款状态页链接 */
    fun buildRefundStatusUrl(orderId: Int, orderItemId: Int): String {
        // For example, spread and earnest map to "spread" and transferSpread maps to "diff-price".
        // Any other type yields an empty string, and the refundType parameter is then left off.
        val refundType = when (orderProductType) {
            OrderProductType.spread.name,OrderProductType.earnest.name-> "spread"
            OrderProductType.transferSpread.name -> "diff-price"
            else -> ""
        }
        var url = "${DomainManager.getCurrent().webPageBase}/u/orders/$orderId/refund-status?orderItemId=$orderItemId"
        if (refundType.isNotBlank()) {
            url += "&refundType=$refundType"
        }
        return url
    }
}
