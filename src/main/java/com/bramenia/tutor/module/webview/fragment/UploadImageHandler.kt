/*
 * Uploads a local image that a web page names by path. call() wraps the bean in a join point and
 * hands it through a closure to the tutor aspect. The companion's static call() checks the file
 * and picks one of two upload routes on the fragment. Only a file that exists but cannot be read
 * goes through the storage-permission check and then the permission-aware upload. Every other path
 * goes straight to the fragment's uploadImage.
 */
package com.bramenia.tutor.module.webview.fragment

import com.vallenix.tutor.varys.aspect.TutorAspect
import com.bramenia.android.common.webview.bean.UploadImageBean
import com.bramenia.android.common.webview.bridge.BaseBean2
import com.bramenia.android.common.webview.base.JsBridgeBean
import com.bramenia.android.common.webview.bridge.BridgeHandler
import java.io.File
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class  UploadImageHandler(val fragment: CommonWebInterfaceBrowserFragment): BridgeHandler {
  companion object {
        private var callStaticPart: JoinPoint.StaticPart? = null

        private fun initStaticParts() {
            val factory = Factory("CommonWebInterfaceBrowserFragment.kt", UploadImageHandler::class.java)
            callStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "call", "com.bramenia.tutor.module.webview.fragment.CommonWebInterfaceBrowserFragment\$registerImageRelatedBeans\$\$inlined\$registerJsBridge\$5", "com.bramenia.android.common.webview.base.JsBridgeBean", "bean", "", "void"), 655)
        }

        init {
            initStaticParts()
        }

        @JvmStatic
        fun call(handler: UploadImageHandler, jsBean: BaseBean2?, thisJoinPoint: org.aspectj.lang.JoinPoint) {
            if (jsBean != null) {
                val bean = jsBean as UploadImageBean
                // For example, a path to a missing file gives exists() false, and a readable file
                // gives canRead() true; both take the direct uploadImage branch below.
                val file = File(bean.localPath)
                // An existing but unreadable file needs the storage permission first
                if (file.exists() && !file.canRead()) {
                    CommonWebInterfaceBrowserFragment.checkExternalStoragePermission(handler.fragment, CommonWebInterfaceBrowserFragment.ExternalStoragePermissionUsage.UPLOAD_IMAGE)
                    // Runs right after the permission check, on the same bean, with the
                    // UPLOAD_IMAGE usage passed to that check.
                    CommonWebInterfaceBrowserFragment.uploadImageWithPermission(handler.fragment, bean)
                } else {
                    handler.fragment.uploadImage(bean)
                }
            }
        }
    }

    // Runs call() through the tutor aspect's around advice
    override fun call(jsBean: JsBridgeBean?) {
      val staticPart = callStaticPart
      val makeJP = org.aspectj.runtime.reflect.Factory.makeJP(staticPart, this, this, jsBean)
      val aspect = com.vallenix.tutor.varys.aspect.TutorAspect.instance
      val args = arrayOf<Any?>(this, jsBean, makeJP)
      aspect.weaveTutor(UploadImageCallClosure(args).linkClosureAndJoinPoint(69648))
    }
}
