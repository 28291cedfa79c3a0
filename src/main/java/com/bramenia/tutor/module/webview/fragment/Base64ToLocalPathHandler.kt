/*
 * Handles a web page's request to turn base64 image data into a local file path. The instance
 * call() wraps the bean in an AspectJ join point and passes it, inside a closure, to the shared
 * tutor aspect. The companion's static call() then casts the bean and hands it, with the fragment
 * and its browser, to a new Base64Aspect. The static part that the join point needs is built once,
 * when the companion is initialised, before any handler instance can exist.
 */
package com.bramenia.tutor.module.webview.fragment

import com.vallenix.tutor.varys.aspect.TutorAspect
import com.bramenia.android.common.webview.bean.Base64ToLocalPathBean
import com.bramenia.android.common.webview.bridge.BaseBean2
import com.bramenia.android.common.webview.base.JsBridgeBean
import com.bramenia.android.common.webview.bridge.BridgeHandler
import com.bramenia.tutor.module.webview.share.Base64Aspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class  Base64ToLocalPathHandler(val fragment: CommonWebInterfaceBrowserFragment): BridgeHandler {
  companion object {
          private var callStaticPart: JoinPoint.StaticPart? = null

          private fun initStaticParts() {
              val factory = Factory("CommonWebInterfaceBrowserFragment.kt", Base64ToLocalPathHandler::class.java)
              callStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "call", "com.bramenia.tutor.module.webview.fragment.CommonWebInterfaceBrowserFragment\$registerImageRelatedBeans\$\$inlined\$registerJsBridge\$6", "com.bramenia.android.common.webview.base.JsBridgeBean", "bean", "", "void"), 655)
          }

          init {
              initStaticParts()
          }

          @JvmStatic
          fun call(handler: Base64ToLocalPathHandler, jsBean: BaseBean2?, thisJoinPoint: org.aspectj.lang.JoinPoint) {
              if (jsBean != null) {
                  // Any other bean type throws ClassCastException here, while a null bean skips
                  // the work and returns quietly.
                  val bean = jsBean as Base64ToLocalPathBean
                  Base64Aspect(handler.fragment,handler.fragment.browser).convertBase64ToLocalPath(bean)
              }
          }
      }

      // Runs call() through the tutor aspect's around advice
      override fun call(jsBean: JsBridgeBean?) {
        val staticPart = callStaticPart
        val makeJP = org.aspectj.runtime.reflect.Factory.makeJP(staticPart, this, this, jsBean)
        val aspect = com.vallenix.tutor.varys.aspect.TutorAspect.instance
        // Packs the handler, the bean and the join point in the same order as the static call's
        // parameters.
        val args = arrayOf<Any?>(this, jsBean, makeJP)
        aspect.weaveTutor(Base64ToLocalPathCallClosure(args).linkClosureAndJoinPoint(69648))
      }
  }
