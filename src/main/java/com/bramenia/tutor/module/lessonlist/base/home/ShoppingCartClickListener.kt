/*
 * Handles the top-bar shopping cart click by passing it through TutorAspect's click advice via
 * ViewAdviceClosureJ, as the other click listeners here do. The work lives in onClickAdvice. A
 * logged-in user gets a "/click/shoppingCart" entry opened on RouteBuilder and is routed from the
 * fragment to the cart URI. Anyone else is sent to login with result instead, and no cart routing
 * happens.
 */
package com.bramenia.tutor.module.lessonlist.base.home

import android.view.View
import com.vallenix.tutor.varys.aspect.TutorAspect
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.android.mediator.cart.CartLinks
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.infra.router.Router
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class ShoppingCartClickListener(private val fragment: LessonChannelsFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val point = Factory.makeJP(staticPart, this, this, view)
        val aspect = TutorAspect.aspectOf()
        val args = arrayOf<Any>(this, view, point)
        // the click body runs through the aspect's around advice
        aspect.aroundClick(ViewAdviceClosureJ(args).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Set once from the companion's init block and shared by every instance; it describes
         * onClick(View) of the fragment's setupTopBar$3 lambda.
         */
        private var staticPart: JoinPoint.StaticPart? = null

        init {
            initJoinPoint()
        }

        @JvmStatic
        fun onClickAdvice(listener: ShoppingCartClickListener, view: View, thisJoinPoint: JoinPoint) {
            // Login state is checked on each click, not when the listener is built.
            if (ServiceLocator.user().isLoggedIn) {
                RouteBuilder.create().openUrl("/click/shoppingCart")
                Router.routeFromFragment(
                    listener.fragment, CartLinks.getCartUri(),
                    null
                )
            } else {
                ServiceLocator.user().loginWithResult(listener.fragment, null)
            }
        }

        private fun initJoinPoint() {
            val factory =
                Factory("LessonChannelsFragment.kt", ShoppingCartClickListener::class.java)
            staticPart = factory.makeSJP(
                "method-execution", factory.makeMethodSig(
                    "11", "onClick",
                    "com.bramenia.tutor.module.lessonlist.base.home.LessonChannelsFragment\$setupTopBar\$3",
                    "android.view.View", "it", "", "void"
                ), 195
            )
        }
    }

}
