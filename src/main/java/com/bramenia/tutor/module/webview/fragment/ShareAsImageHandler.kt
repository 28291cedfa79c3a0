/*
 * Lets a web page ask for its content to be shared as an image. call() wraps the bean in a join
 * point and passes it inside a closure to the tutor aspect. The companion's static call() casts
 * the bean and forwards it to shareAsImage on a new ShareBeanHelper built from the fragment and
 * its browser. The join point's static part is made once, when the companion is first initialised,
 * and all instances share it.
 */
package com.bramenia.tutor.module.webview.fragment

import com.vallenix.tutor.varys.aspect.TutorAspect
import com.bramenia.android.common.webview.bean.ShareAsImageBean
import com.bramenia.android.common.webview.bridge.BaseBean2
import com.bramenia.android.common.webview.base.JsBridgeBean
import com.bramenia.android.common.webview.bridge.BridgeHandler
import com.bramenia.tutor.module.webview.share.ShareBeanHelper
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class  ShareAsImageHandler(val fragment: CommonWebInterfaceBrowserFragment): BridgeHandler {
  companion object {
          private var callStaticPart: JoinPoint.StaticPart? = null

          private fun initStaticParts() {
              val factory = Factory("CommonWebInterfaceBrowserFragment.kt", ShareAsImageHandler::class.java)
              callStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "call", "com.bramenia.tutor.module.webview.fragment.CommonWebInterfaceBrowserFragment\$registerShareRelatedBeans\$\$inlined\$registerJsBridge\$3", "com.bramenia.android.common.webview.base.JsBridgeBean", "bean", "", "void"), 655)
          }

          init {
              initStaticParts()
          }

          @JvmStatic
          fun call(handler: ShareAsImageHandler, jsBean: BaseBean2?, thisJoinPoint: org.aspectj.lang.JoinPoint) {
              if (jsBean != null) {
                  // A null bean returns without doing anything; a bean of the wrong type throws
                  // ClassCastException at this cast.
                  val bean = jsBean as ShareAsImageBean
                  ShareBeanHelper(handler.fragment,handler.fragment.browser).shareAsImage(bean)
              }
          }
      }

      // Runs call() through the tutor aspect's around advice
      override fun call(jsBean: JsBridgeBean?) {
        val staticPart = callStaticPart
        val makeJP = org.aspectj.runtime.reflect.Factory.makeJP(staticPart, this, this, jsBean)
        val aspect = com.vallenix.tutor.varys.aspect.TutorAspect.instance
        val args = arrayOf<Any?>(this, jsBean, makeJP)
        aspect.weaveTutor(ShareAsImageCallClosure(args).linkClosureAndJoinPoint(69648))
      }
  }
