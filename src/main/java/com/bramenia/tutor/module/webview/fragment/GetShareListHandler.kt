/*
 * Answers a web page that asks which share platforms it may offer. call() wraps the bean in a join
 * point and passes it through a closure to the tutor aspect. The companion's static call() then
 * casts the bean and triggers it on the fragment's browser with a list of platforms. The join
 * point's static part is prepared once in the companion's init and shared by all instances.
 */
package com.bramenia.tutor.module.webview.fragment

import com.vallenix.tutor.varys.aspect.TutorAspect
import com.bramenia.android.common.webview.bean.GetShareListBean
import com.bramenia.android.common.webview.bean.SharePlatform
import com.bramenia.android.common.webview.bridge.BaseBean2
import com.bramenia.android.common.webview.base.JsBridgeBean
import com.bramenia.android.common.webview.bridge.BridgeHandler
import com.bramenia.android.common.webview.bridge.BridgeWebView
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class  GetShareListHandler(val fragment: CommonWebInterfaceBrowserFragment): BridgeHandler {
  companion object {
          private var callStaticPart: JoinPoint.StaticPart? = null

          private fun initStaticParts() {
              val factory = Factory("CommonWebInterfaceBrowserFragment.kt", GetShareListHandler::class.java)
              callStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "call", "com.bramenia.tutor.module.webview.fragment.CommonWebInterfaceBrowserFragment\$registerShareRelatedBeans\$\$inlined\$registerJsBridge\$4", "com.bramenia.android.common.webview.base.JsBridgeBean", "bean", "", "void"), 655)
          }

          init {
              initStaticParts()
          }

          @JvmStatic
          fun call(handler: GetShareListHandler, jsBean: BaseBean2?, thisJoinPoint: org.aspectj.lang.JoinPoint) {
              if (jsBean != null) {
                  val bean = jsBean as GetShareListBean
                  // The list is fixed at five platforms in this order and is sent unchanged for
                  // every request. The browser must be a BridgeWebView or the cast throws, and the
                  // second argument is always null.
                  bean.trigger(handler.fragment.browser as BridgeWebView, null, listOf(SharePlatform.WEIBO, SharePlatform.MOMENTS, SharePlatform.WECHAT, SharePlatform.QZONE, SharePlatform.QQ))
              }
          }
      }

      // Runs call() through the tutor aspect's around advice
      override fun call(jsBean: JsBridgeBean?) {
        val staticPart = callStaticPart
        val makeJP = org.aspectj.runtime.reflect.Factory.makeJP(staticPart, this, this, jsBean)
        val aspect = com.vallenix.tutor.varys.aspect.TutorAspect.instance
        val args = arrayOf<Any?>(this, jsBean, makeJP)
        aspect.weaveTutor(GetShareListCallClosure(args).linkClosureAndJoinPoint(69648))
      }
  }
