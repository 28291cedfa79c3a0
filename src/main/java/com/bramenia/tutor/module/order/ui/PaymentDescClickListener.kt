/*
 * Click handler for the payment-explanation entry of OrderPaymentsView. A click in onClick becomes
 * a JoinPoint plus an argument array, which a closure carries into TutorAspect.aroundJoinPoint.
 * The companion's static part is built once per class load and reused by every click. handleClick
 * opens a confirmation dialog with the explanation text of the PaymentViewObject this listener was
 * created with.
 */
package com.bramenia.tutor.module.order.ui

import android.view.View
import com.vallenix.tutor.varys.aspect.TutorAspect
import com.bramenia.android.common.dialog.ConfirmDialog
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class PaymentDescClickListener(
    private val orderPaymentsView: OrderPaymentsView,
    private val paymentVo: OrderPaymentsView.PaymentViewObject
) : View.OnClickListener {
    companion object {
        private var staticPart: JoinPoint.StaticPart? = null

        init {
            initStaticPart()
        }

        private fun initStaticPart() {
            val factory =
                Factory("OrderPaymentsView.kt", PaymentDescClickListener::class.java)
            staticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.bramenia.tutor.module.order.ui.OrderPaymentsView\$bind\$2",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                48
            )
        }

        @JvmStatic
        fun handleClick(clickListener: PaymentDescClickListener, it: View?, jp: JoinPoint) {

            // The dialog uses the OrderPaymentsView's context, so it opens over the screen that
            // hosts that view. It has a single acknowledge button and no negative action.
            ConfirmDialog(clickListener.orderPaymentsView.getContext())
                .setTitle("付款信息说明 ")
                .setDescription(clickListener.paymentVo.destTransferDescOfPeplRefunded, 3)
                .setPositiveButton("我知道了")
                .show()
        }

    }

    override fun onClick(view: View?) {
        val args = arrayOfNulls<Any>(3)
        args[0] = this
        args[1] = view
        // A new JoinPoint is made on every click, with this listener as both this and target and
        // the view as its only argument.
        args[2] = Factory.makeJP(staticPart, this, this, view)
        // the aspect runs handleClick through the closure
        TutorAspect.getInstance().aroundJoinPoint(
            OrderPaymentsClickClosure(args)
                .linkClosureAndJoinPoint(69648)
        )
    }

}
