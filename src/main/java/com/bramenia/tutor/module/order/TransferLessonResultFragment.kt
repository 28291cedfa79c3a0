/*
 * Shows the result of a lesson transfer that the presenter loads for the order and new order item
 * given in the arguments. loadingConfig hands the base class the page's state view and a retry
 * that reloads the result. The presenter then fills the two texts, calls showContent, and routes
 * to customer service when asked. The unread watcher runs only between onResume and onPause, and
 * newArguments is the one place that writes the argument keys read here.
 */
package com.bramenia.tutor.module.order

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.android.mediator.customerservice.CustomerServiceUnreadListener
import com.bramenia.android.mediator.customerservice.CustomerServiceUnreadWatcher
import com.bramenia.android.mediator.customerservice.CustomerServiceUris
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.infra.mvp.fragment.MvpFragment
import com.bramenia.tutor.infra.mvp.view.LoadingConfig
import com.bramenia.tutor.infra.navigation.TitleNavigation
import com.bramenia.tutor.infra.router.Router
import com.bramenia.tutor.infra.widget.list.view.ListStateView

/**
 * 转课结果页: shows the server's transfer result and gift spread explanation for the new order
 * item, with a way to the my-course tab and, when asked for, to customer service (with its unread
 * red dot).
 */
class TransferLessonResultFragment : MvpFragment(), TransferLessonResultView, CustomerServiceUnreadListener {

    /**
     * Read from the arguments on each use; with no arguments the page asks about order 0.
     */
    private val orderId: Int
        get() = arguments?.getInt(ORDER_ID_KEY) ?: 0

    private val newOrderItemId: Int
        get() = arguments?.getInt(NEW_ORDER_ITEM_ID_KEY) ?: 0

    private val shouldShowCustomerService: Boolean
        get() = arguments?.getBoolean(SHOW_CUSTOMER_SERVICE_KEY) ?: false

    /**
     * Lazy because requireView needs the view, so the first read must come after the view exists.
     */
    override val loadingConfig: LoadingConfig by lazy {
        LoadingConfig(
            requireView().findViewById<ListStateView>(R.id.loadingStateView),
            { presenter.loadTransferResult() })
    }

    /**
     * Created on first use, with the ids read from the arguments at that moment.
     */
    public override val presenter: ITransferLessonResultPresenter by lazy {
        TransferLessonResultPresenter(this, TransferLessonRepository(), orderId, newOrderItemId)
    }

    /**
     * Watches the customer service unread count while the page is resumed; null when the page shows
     * no customer service entry or no customer service module is there.
     */
    private val customerServiceUnreadWatcher: CustomerServiceUnreadWatcher? by lazy {
        // Made once, with this fragment as its listener; when the entry is hidden it stays null,
        // and the resume and pause calls do nothing.
        if (shouldShowCustomerService) ServiceLocator.getCustomerServiceApi().createUnreadHelper(this) else null
    }

    override fun getLayoutResId(): Int {
        return R.layout.tutor_order_fragment_transfer_lesson_result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A page view is logged on every onCreate, which also runs when the fragment is recreated.
        RouteBuilder.create().openUrl("/event/transferSuccess/pageView")
    }

    override fun onViewCreatedBeforeAttach(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedBeforeAttach(view, savedInstanceState)
        view.findViewById<TitleNavigation>(R.id.titleBar).setTitleRes(R.string.tutor_order_transfer_result_title)
        view.findViewById<View>(R.id.viewMyLessonBtn).setOnClickListener(ViewMyLessonClickListener(this))
        view.findViewById<View>(R.id.customerServiceBtn).setOnClickListener(CustomerServiceClickListener(this))
        // The button's listener is set either way; only the container's visibility hides the
        // entry.
        view.findViewById<View>(R.id.customerServiceContainer).visibility =
            if (shouldShowCustomerService) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        customerServiceUnreadWatcher?.start()
    }

    override fun onPause() {
        // Stopped before super.onPause, mirroring the start after super.onResume.
        customerServiceUnreadWatcher?.stop()
        super.onPause()
    }

    override fun renderTransferResult(transferResultDesc: String) {
        requireView().findViewById<TextView>(R.id.transferResultDescView).text = transferResultDesc
    }

    override fun renderGiftSpreadExplanation(giftSpreadExplanation: String) {
        requireView().findViewById<TextView>(R.id.giftSpreadExplanationView).run {
            text = giftSpreadExplanation
            // A blank explanation, for example only spaces, hides the view.
            visibility = if (giftSpreadExplanation.isBlank()) View.GONE else View.VISIBLE
        }
    }

    override fun showContent() {
        loadingConfig.loadingStateView.visibility = View.GONE
        requireView().findViewById<View>(R.id.transferResultContent).visibility = View.VISIBLE
    }

    override fun routeToCustomerService(orderId: Int) {
        // The click is logged with the order id before the customer service page opens.
        RouteBuilder.create().put("orderId", orderId).openUrl("/click/transferSuccess/customerService")
        Router.routeFromFragment(this, CustomerServiceUris.getCustomerServiceUri(false), null)
    }

    override fun onCustomerServiceUnreadChanged(unreadCount: Int, showRedDot: Boolean) {
        // Answers that arrive without a view are dropped.
        val redDot = view?.findViewById<TextView>(R.id.customerServiceRedDot) ?: return
        // For example, 3 unread shows "3"; 0 unread with showRedDot shows an empty dot; 0 without
        // it hides the dot.
        redDot.text = if (unreadCount > 0) unreadCount.toString() else ""
        redDot.visibility = if (unreadCount > 0 || showRedDot) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Argument keys carry the class's simple name as a prefix, for example
         * TransferLessonResultFragment.order_id.
         */
        private val TAG = TransferLessonResultFragment::class.java.simpleName
        private val ORDER_ID_KEY = "$TAG.order_id"
        private val NEW_ORDER_ITEM_ID_KEY = "$TAG.new_order_item_id"
        private val SHOW_CUSTOMER_SERVICE_KEY = "$TAG.show_customer_service"

        /**
         * Arguments of the result page: the transferred order, the new order item whose result is
         * loaded, and whether the customer service entry shows.
         */
        @JvmStatic
        fun newArguments(orderId: Int, newOrderItemId: Int, shouldShowCustomerService: Boolean): Bundle {
            val args = Bundle()
            args.putInt(ORDER_ID_KEY, orderId)
            args.putInt(NEW_ORDER_ITEM_ID_KEY, newOrderItemId)
            args.putBoolean(SHOW_CUSTOMER_SERVICE_KEY, shouldShowCustomerService)
            return args
        }
    }
}
