/*
 * Saves an image that a web page sends into the device album. call() wraps the bean in a join
 * point built from the companion's static part. It then hands the tutor aspect a closure of the
 * handler, the bean and the join point. The static call() casts the bean, runs the fragment's
 * storage-permission check for the save-image usage, and then calls the fragment's static save on
 * the same bean.
 */
package com.bramenia.tutor.module.webview.fragment

import com.vallenix.tutor.varys.aspect.TutorAspect
import com.bramenia.android.common.webview.bean.SaveImageToAlbumBean
import com.bramenia.android.common.webview.bridge.BaseBean2
import com.bramenia.android.common.webview.base.JsBridgeBean
import com.bramenia.android.common.webview.bridge.BridgeHandler
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class  SaveImageToAlbumHandler(val fragment: CommonWebInterfaceBrowserFragment): BridgeHandler {
  companion object {
        private var callStaticPart: JoinPoint.StaticPart? = null

        private fun initStaticParts() {
            val factory = Factory("CommonWebInterfaceBrowserFragment.kt", SaveImageToAlbumHandler::class.java)
            callStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "call", "com.bramenia.tutor.module.webview.fragment.CommonWebInterfaceBrowserFragment\$registerImageRelatedBeans\$\$inlined\$registerJsBridge\$8", "com.bramenia.android.common.webview.base.JsBridgeBean", "bean", "", "void"), 655)
        }
        init {
            initStaticParts()
        }

        @JvmStatic
        fun call(handler: SaveImageToAlbumHandler, jsBean: BaseBean2?, thisJoinPoint: org.aspectj.lang.JoinPoint) {
            if (jsBean != null) {
                val bean = jsBean as SaveImageToAlbumBean
                // The permission check always runs before the save, on the same fragment, and
                // passes SAVE_IMAGE where the upload handler passes UPLOAD_IMAGE.
                CommonWebInterfaceBrowserFragment.checkExternalStoragePermission(handler.fragment, CommonWebInterfaceBrowserFragment.ExternalStoragePermissionUsage.SAVE_IMAGE)
                CommonWebInterfaceBrowserFragment.saveImageToAlbum(handler.fragment, bean)
            }
        }
    }

    // Runs call() through the tutor aspect's around advice
    override fun call(jsBean: JsBridgeBean?) {
      val staticPart = callStaticPart
      val makeJP = org.aspectj.runtime.reflect.Factory.makeJP(staticPart, this, this, jsBean)
      val aspect = com.vallenix.tutor.varys.aspect.TutorAspect.instance
      // The array order matches the static call's parameters: handler, bean, join point.
      val args = arrayOf<Any?>(this, jsBean, makeJP)
      aspect.weaveTutor(SaveImageToAlbumCallClosure(args).linkClosureAndJoinPoint(69648))
    }
}
