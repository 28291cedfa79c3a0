/*
 * Drives a paged list of lessons a course can be transferred into, and the checks that run when
 * one is picked. Setup also requests transfer info. Page requests go through a wrapper that
 * reports failures on the view. Transfer work runs as main-thread coroutines under one Job, which
 * is cancelled in onDestroy.
 */
package com.bramenia.tutor.module.order

import com.vallenix.tutor.base.mvp.presenter.BaseListPresenter
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.infra.api.base.BaseApi
import com.bramenia.tutor.infra.api.retrofit.toApiError
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.model.common.lesson.EntranceStatus
import com.bramenia.tutor.model.common.lesson.LessonListItem
import com.bramenia.tutor.module.order.model.TransferType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class TransferableLessonListPresenter(internal val view: OrderListView,
                                      internal val repo: TransferRepository,
                                      internal val courseId: Int,
                                      internal val productId: Int,
                                      internal val subjectId: Int,
                                      internal val keyFrom: String?
) : BaseListPresenter<LessonListItem>(view), CoroutineScope, TransferCourseActions {

    /**
     * Parent of every coroutine launched here, including the confirm and check flows.
     */
    private val job = Job()

    /**
     * The Main dispatcher keeps view calls on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    override fun getBaseListPresenter(): BaseListPresenter<LessonListItem> {
        return this
    }

    override fun initBaseListPresenter() {
        super.initBaseListPresenter()
        // Transfer info is fetched once at setup, separately from the paged lesson list.
        repo.requestTransferInfo(courseId, productId, subjectId, TransferInfoCallback(this))
    }

    override fun getDataParser(): BaseListPresenter.IListDataParser<LessonListItem> = LessonListParser

    override fun fetchData(startCursor: String?, limit: Int, listener: BaseApi.Listener<ApiResponse>) {
        // The wrapper shows the load error on the view before the base list's own listener sees
        // it.
        repo.requestLessons(courseId, productId, subjectId, startCursor, limit, FetchDataCallback(this, listener))
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    override fun onConfirmTransferCourseTo(targetLesson: LessonListItem) {
        launch(block = TransferLessonCoroutine(this, targetLesson))
    }

    override fun checkTransferCourseTo(targetLesson: LessonListItem, keyFrom: String) {
        launch {
            view.showProgress()
            try {
                // step 1 检查lesson是否可转入
                if (!repo.checkEligibility(subjectId, targetLesson.id)) {
                    // step 2 检查入测引导弹窗
                    if (handleAssessmentEntrance(targetLesson, keyFrom)) {
                        // Returning here still runs the finally block, so showEmptyState follows
                        // the dialog or tip.
                        return@launch
                    }
                }

                // step 3 获取赠送分散说明信息
                val spreadInfo = repo.getGiftSpread(productId, targetLesson.id)
                // Reached when the lesson is eligible, or when the entrance check said to
                // continue. Only DIRECTLY and PAY_NEEDED show anything; any other type ends with
                // just the empty state.
                when (spreadInfo.transferType) {
                    TransferType.DIRECTLY -> view.showLessonGift(targetLesson, spreadInfo)
                    TransferType.PAY_NEEDED -> view.showGiftSpreadResult(spreadInfo, courseId, productId, targetLesson.id, targetLesson.teamId)
                    else -> {
                    }
                }
            } catch (e: TutorApiException) {
                // Only TutorApiException is caught and shown; the finally block runs whatever the
                // outcome.
                val error = (e as Throwable).toApiError()
                view.showError(error.toErrorInfo())
            } finally {
                view.showEmptyState()
            }
        }
    }

    /**
     * 检查入测引导
     *
     * @return true 跳转入测或展示提示
     * false 可继续转课
     */
    private suspend fun handleAssessmentEntrance(item: LessonListItem, keyFrom: String): Boolean {
        val res = repo.getLesson(item.id, item.teamId, ServiceLocator.current().getUserId(), keyFrom)
        // No entrance data, or a status of ENTERED, lets the transfer continue.
        val entrance = res.assessmentEntrance ?: return false
        if (entrance.status == EntranceStatus.ENTERED) {
            return false
        }
        when (entrance.status) {
            EntranceStatus.ENTERED_AFTER_ASSESSMENT -> view.showDialog(entrance.warnMsg, entrance.entrance)
            EntranceStatus.FAIL -> view.showTip(entrance.warnMsg)
            else -> {
            }
        }
        // Any status other than ENTERED stops the transfer, including statuses that show nothing.
        return true
    }
}
