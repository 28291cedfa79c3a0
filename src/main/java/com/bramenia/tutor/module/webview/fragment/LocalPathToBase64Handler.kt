/*
 * Serves a web page's request to read an image at a local path back as base64 data. call() turns
 * each incoming bean into an AspectJ join point and runs it through a closure under the tutor
 * aspect. The static call() casts the bean and gives it to a new Base64Aspect built from the
 * fragment and its browser. The static part is built once, when the companion is initialised.
 */
package com.bramenia.tutor.module.webview.fragment

import com.vallenix.tutor.varys.aspect.TutorAspect
import com.bramenia.android.common.webview.bean.LocalPathToBase64Bean
import com.bramenia.android.common.webview.bridge.BaseBean2
import com.bramenia.android.common.webview.base.JsBridgeBean
import com.bramenia.android.common.webview.bridge.BridgeHandler
import com.bramenia.tutor.module.webview.share.Base64Aspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class  LocalPathToBase64Handler(val fragment: CommonWebInterfaceBrowserFragment): BridgeHandler {
  companion object {
          private var callStaticPart: JoinPoint.StaticPart? = null

          private fun initStaticParts() {
              val factory = Factory("CommonWebInterfaceBrowserFragment.kt", LocalPathToBase64Handler::class.java)
              callStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "call", "com.bramenia.tutor.module.webview.fragment.CommonWebInterfaceBrowserFragment\$registerImageRelatedBeans\$\$inlined\$registerJsBridge\$7", "com.bramenia.android.common.webview.base.JsBridgeBean", "bean", "", "void"), 655)
          }
          init {
              initStaticParts()
          }

          @JvmStatic
          fun call(handler: LocalPathToBase64Handler, jsBean: BaseBean2?, thisJoinPoint: org.aspectj.lang.JoinPoint) {
              // A null bean makes the whole request a no-op; a bean of another type fails the cast
              // below with ClassCastException.
              if (jsBean != null) {
                  val bean = jsBean as LocalPathToBase64Bean
                  Base64Aspect(handler.fragment,handler.fragment.browser).convertLocalPathToBase64(bean)
              }
          }
      }

      // Runs call() through the tutor aspect's around advice
      override fun call(jsBean: JsBridgeBean?) {
        val staticPart = callStaticPart
        val makeJP = org.aspectj.runtime.reflect.Factory.makeJP(staticPart, this, this, jsBean)
        val aspect = com.vallenix.tutor.varys.aspect.TutorAspect.instance
        val args = arrayOf<Any?>(this, jsBean, makeJP)
        aspect.weaveTutor(LocalPathToBase64CallClosure(args).linkClosureAndJoinPoint(69648))
      }
  }
