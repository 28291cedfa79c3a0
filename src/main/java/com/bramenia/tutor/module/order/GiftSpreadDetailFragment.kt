/*
 * Shows the gift offered with a lesson transfer and lets the user transfer either with or without
 * it. createBundle writes the gift and four ids into the arguments, and the lazily built presenter
 * reads them back under the same keys. The presenter loads data and then calls back into the
 * render, dialog and routing methods here. Each render method looks up its views with requireView,
 * so it must only run while the fragment's view exists. The two transfer buttons hand this
 * fragment to their click-listener objects.
 */
package com.bramenia.tutor.module.order

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bramenia.android.common.dialog.ConfirmDialog
import com.bramenia.android.common.widget.pressable.PressableTextView
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper
import com.bramenia.tutor.infra.avatar.ImageLoader
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.infra.mvp.fragment.MvpFragment
import com.bramenia.tutor.infra.mvp.view.LoadingConfig
import com.bramenia.tutor.infra.widget.list.view.ListStateView
import com.bramenia.tutor.infra.widget.text.LineHeightTextView
import com.bramenia.tutor.module.order.model.GiftSpread
import com.bramenia.tutor.module.order.model.base.LessonGiftSummariesItem

/**
 * 赠品传播页
 */
class GiftSpreadDetailFragment : MvpFragment(), GiftSpreadDetailView {

    // view
    override val loadingConfig: LoadingConfig by lazy {
        // Built on first access and calls requireView, so it must not be read before the view is
        // created. The retry action reloads through the presenter.
        LoadingConfig(
            requireView().findViewById<ListStateView>(R.id.loadingStateView),
            { presenter.load() })
    }

    // variables
    public override val presenter: IGiftSpreadDetailPresenter by lazy {
        // Each argument is read with a safe cast. A missing key or a value of another type falls
        // back to a default, so a bundle without ORDER_ID_KEY gives orderId 0 and one without a
        // gift gives an empty GiftSpread().
        GiftSpreadDetailPresenter(
            this,
            arguments?.get(GIFT_SPREAD_KEY) as? GiftSpread ?: GiftSpread(),
            arguments?.get(ORDER_ID_KEY) as? Int ?: 0,
            arguments?.get(ORDER_ITEM_ID_KEY) as? Int ?: 0,
            arguments?.get(NEW_LESSON_ID_KEY) as? Int ?: 0,
            arguments?.get(NEW_TEAM_ID_KEY) as? Int ?: 0,
            GiftSpreadRepository())
    }

    override fun getLayoutResId(): Int {
        return R.layout.tutor_order_fragment_gift_spread_detail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every onCreate, so a recreated fragment opens this route again.
        RouteBuilder.create().openUrl("/event/chooseGift/pageView")
    }

    override fun onViewCreatedBeforeAttach(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedBeforeAttach(view, savedInstanceState)

        // Inside run, this is the root view, so the fragment has to be passed as
        // this@GiftSpreadDetailFragment.
        view.run {
            // transfer with gift
            findViewById<PressableTextView>(R.id.transferWithGiftBtn)
                    .setOnClickListener(OrderViewClickListener(this@GiftSpreadDetailFragment))

            // transfer without gift
            findViewById<PressableTextView>(R.id.transferWithoutGiftBtn)
                    .setOnClickListener(OrderSecondClickListener(this@GiftSpreadDetailFragment))
        }
    }

    override fun renderNetApiException(error: NetApiException) {
        // render exception
        ApiErrorHelper.showApiError(error)
    }

    /**
     * render gift spread instance.
     * @param giftSpread gift spread instance.
     */
    override fun renderGiftSpread(giftSpread: GiftSpread) {
        // Each part is rendered from one field of the model. Only the electronic lecture text is
        // hidden when it is blank.
        renderTips(giftSpread.giftSpreadExplanation)
        renderGiftSummaries(giftSpread.lessonGiftSummaries)
        renderDeliveryTime(giftSpread.estimateDeliveryTime)
        renderTransferExplanation(giftSpread.transferExplanation)
        renderElectronicLectureExplanation(giftSpread.electronicLectureExplanation)
    }

    private fun renderTips(tip: String?) {
        requireView().findViewById<LineHeightTextView>(R.id.tipDescView).text = tip
        requireView().findViewById<LinearLayout>(R.id.tipDescContainer).visibility = View.VISIBLE
    }

    private fun renderGiftSummaries(lessonGiftSummaries: List<LessonGiftSummariesItem>) {
        // The container is cleared first so that a second render replaces the rows instead of
        // appending duplicates. An empty list leaves it with no rows.
        requireView().findViewById<LinearLayout>(R.id.giftSpreadInfoContainer).removeAllViews()

        lessonGiftSummaries.forEach {
            // attachToRoot is false, so inflate returns the row itself. The container's layout
            // params still apply, and the row is added explicitly below. Inside run, findViewById
            // searches the row, and it is the current summary item.
            layoutInflater.inflate(
                R.layout.tutor_order_view_gift_spread_summary_item,
                requireView().findViewById<LinearLayout>(R.id.giftSpreadInfoContainer),
                false
            ).run {
                ImageLoader.loadImage(
                    it.imageUrl,
                    findViewById<ImageView>(R.id.giftSummaryImage),
                    R.drawable.tutor_order_icon_spread_gift_default
                )
                findViewById<TextView>(R.id.giftSummaryName).text = it.name

                requireView().findViewById<LinearLayout>(R.id.giftSpreadInfoContainer).addView(this)
            }
        }
    }

    private fun renderDeliveryTime(deliveryTime: String?) {
        requireView().findViewById<TextView>(R.id.estimatedDeliveryTimeView).text = deliveryTime
    }

    private fun renderTransferExplanation(transferExplanation: String?) {
        requireView().findViewById<TextView>(R.id.transferExplanationView).text =
            transferExplanation
    }

    private fun renderElectronicLectureExplanation(electronicLectureExplanation: String?) {
        // A null, empty or whitespace-only value such as "  " hides the view. Otherwise the view
        // is shown and its text is set.
        if (electronicLectureExplanation.isNullOrBlank()) {
            requireView().findViewById<TextView>(R.id.electronicLectureExplanationView).visibility =
                View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.electronicLectureExplanationView).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.electronicLectureExplanationView).text =
                electronicLectureExplanation
        }
    }

    /**
     * confirm transfer.
     */
    override fun showConfirmTransferDialog(confirmDesc: String) {
        // context is null when the fragment is detached, and then no dialog is shown.
        val ctx = this.context ?: return
        // The negative button is labelled for transfer without the gift and bound to
        // TransferWithoutGiftClosure. The positive button is for transfer with the gift and bound
        // to TransferWithGiftClosure.
        ConfirmDialog(ctx)
            .setTitle(confirmDesc)
            .setNegativeButton(
                getString(R.string.tutor_order_transfer_confirm_without_gift_spread),
                doSomething = TransferWithoutGiftClosure(this))
            .setPositiveButton(
                getString(R.string.tutor_order_transfer_confirm_with_gift_spread),
                doSomething = TransferWithGiftClosure(this)).show()
    }

    /**
     * route to transfer success page.
     */
    override fun routeToTransferSuccess(
        orderId: Int,
        newOrderItemId: Int,
        shouldShowCustomerService: Boolean
    ) {
        val args = TransferLessonResultFragment.newArguments(
            orderId, newOrderItemId, shouldShowCustomerService
        )
        // Request code 0 is passed. The host activity is finished afterwards, so back navigation
        // from the result page does not return here.
        launch(TransferLessonResultFragment::class.java, args, 0)

        activity?.finish()
    }

    /**
     * route to payment.
     */
    override fun routeToPayment(giftSpreadOrderId: Int, newOrderItemId: Int) {
        // The navigation router returns a pair: first is the fragment class to launch and second
        // is its argument bundle.
        val data = ServiceLocator.getNavigationRouter().spreadPaymentFragmentClassToBundle(
            giftSpreadOrderId,
            newOrderItemId
        )
        launch(data.first, data.second)

        // Reports RESULT_OK to whoever started the host activity. Unlike the success route, the
        // activity is not finished here.
        activity?.setResult(Activity.RESULT_OK, null)
    }

    /**
     * show error message when transfer failed.
     */
    override fun showTransferErrorDialog(message: String) {
        val ctx = this.context ?: return
        // The single button dismisses the dialog and then finishes the host activity.
        ConfirmDialog(ctx)
            .setTitle(message)
            .setPositiveButton(
                getString(R.string.tutor_order_return_to_transferable_lesson_list),
                doSomething = {
                    cancel()
                    // back to the transferable lesson list, which opened this page
                    activity?.finish()
                }
            )
            .show()
    }

    /**
     * Loading is shown with the base class's showWeakProgress and closed with dismissStatusDialog
     * in dismissLoadingDialog.
     */
    override fun showLoadingDialog() {
        showWeakProgress(false)
    }

    override fun dismissLoadingDialog() {
        dismissStatusDialog()
    }

    companion object {
        private val TAG = GiftSpreadDetailFragment::class.java.simpleName
        /**
         * Keys are prefixed with the class's simple name, for example
         * "GiftSpreadDetailFragment.gift_spread". The presenter's lazy block reads the same keys.
         */
        private val GIFT_SPREAD_KEY = "$TAG.gift_spread"
        private val ORDER_ID_KEY = "$TAG.order_id"
        private val ORDER_ITEM_ID_KEY = "$TAG.order_item_id"
        private val NEW_LESSON_ID_KEY = "$TAG.new_lesson_id"
        private val NEW_TEAM_ID_KEY = "$TAG.new_team_id"

        @JvmStatic
        fun createBundle(
            giftSpread: GiftSpread,
            orderId: Int,
            orderItemId: Int,
            newLessonId: Int,
            newTeamId: Int
        ): Bundle {
            val args = Bundle()
            // The gift is stored as a Serializable and read back with arguments.get plus a cast.
            // The four ids are stored as Int and read back the same way.
            args.putSerializable(GIFT_SPREAD_KEY, giftSpread)
            args.putInt(ORDER_ID_KEY, orderId)
            args.putInt(ORDER_ITEM_ID_KEY, orderItemId)
            args.putInt(NEW_LESSON_ID_KEY, newLessonId)
            args.putInt(NEW_TEAM_ID_KEY, newTeamId)
            return args
        }
    }
}
