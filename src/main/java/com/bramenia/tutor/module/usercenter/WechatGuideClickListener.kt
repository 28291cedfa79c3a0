/*
 * Handles a tap on the WeChat official account guide entry of the settings screen: onClick wraps
 * the tap in an AspectJ join point and passes it to TutorAspect, and handleClick_aroundBody0 opens
 * the guide page in a web view.
 */
package com.bramenia.tutor.module.usercenter

import android.view.View
import com.vallenix.tutor.varys.aspect.TutorAspect
import com.zensazo.tutor.R
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.android.mediator.webview.WebViewLinks
import com.bramenia.tutor.infra.api.base.ApiUrls
import com.bramenia.tutor.infra.router.Router
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class WechatGuideClickListener(private val settingFragment: SettingFragment) : View.OnClickListener {

    // The click is routed through the aspect, which calls back into handleClick_aroundBody0
    override fun onClick(v: View?) {
        val joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v)
        TutorAspect.getInstance().weaveTutor(UserCenterClickClosureU(arrayOf<Any?>(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Filled by the companion init at class load, before any onClick.
         */
        private var onClickJoinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = Factory("SettingFragment.kt", WechatGuideClickListener::class.java)
            onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.bramenia.tutor.module.usercenter.SettingFragment\$setupClickListeners\$8", "android.view.View", "it", "", "void"), 107)
        }

        @JvmStatic
        fun handleClick_aroundBody0(listener: WechatGuideClickListener, view: View?, joinPoint: JoinPoint) {
            // Builds a web view bundle from ApiUrls.getWechatPageUrl() and the guide title string,
            // then routes to WebViewLinks.openWebViewUri; getString needs the fragment attached to
            // a context and throws IllegalStateException otherwise.
            Router.routeFromFragment(listener.settingFragment, WebViewLinks.openWebViewUri, ServiceLocator.getWebViewRouterApi().createWebViewBundle(ApiUrls.getWechatPageUrl(), listener.settingFragment.getString(R.string.tutor_wechat_official_account_guide)))
        }
    }
}
