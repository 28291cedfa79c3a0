/*
 * Converts images between the page's Base64 strings and local files, answering through each bean's
 * trigger. Each public method builds an AspectJ join point from static parts made once when the
 * class loads. It then hands TutorAspect.weaveTutor a closure that holds this, the bean and the
 * join point, so the work runs inside that advice. Both bodies return silently when the browser is
 * gone, and turn any failure into the bean's ERROR_OTHER.
 */
package com.bramenia.tutor.module.webview.share

import android.util.Base64
import com.vallenix.tutor.varys.aspect.TutorAspect
import com.bramenia.android.common.webview.bean.Base64ToLocalPathBean
import com.bramenia.android.common.webview.bean.LocalPathToBase64Bean
import com.bramenia.tutor.infra.cache.CacheManager
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.module.webview.base.browser.BrowserView
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import java.io.File

/**
 * The page's Base64 image conversions: Base64 data (with or without its "data:...;base64," head)
 * written to a local file whose path is answered, and a local file read back as Base64. Each
 * conversion runs through TutorAspect's around advice; the bodies are the static methods that
 * the closures call.
 */
class Base64Aspect(baseFragment: BaseFragment, browserView: BrowserView) :
    BaseJsBridgeBeanHelper(baseFragment, browserView) {

    fun convertBase64ToLocalPath(bean: Base64ToLocalPathBean) {
        // The join point names this as both this and target and the bean as its only argument,
        // matching the static part built in init.
        val joinPoint = Factory.makeJP(base64ToLocalPathPart, this, this, bean)
        TutorAspect.getInstance().weaveTutor(Base64ToLocalPathClosure(arrayOf(this, bean, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    fun convertLocalPathToBase64(bean: LocalPathToBase64Bean) {
        val joinPoint = Factory.makeJP(localPathToBase64Part, this, this, bean)
        TutorAspect.getInstance().weaveTutor(Base64ConvertClosure(arrayOf(this, bean, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private lateinit var base64ToLocalPathPart: JoinPoint.StaticPart
        private lateinit var localPathToBase64Part: JoinPoint.StaticPart

        /**
         * Runs once at class load, before either convert method can read the static parts. Each
         * static part is a method-execution signature naming the method, its bean type, its
         * parameter name and its void return.
         */
        init {
            val factory = Factory("Base64Aspect.kt", Base64Aspect::class.java)
            base64ToLocalPathPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "convertBase64ToLocalPath", "com.bramenia.tutor.module.webview.share.Base64Aspect", "com.bramenia.android.common.webview.bean.Base64ToLocalPathBean", "bean", "", "void"), 0)
            localPathToBase64Part = factory.makeSJP("method-execution", factory.makeMethodSig("11", "convertLocalPathToBase64", "com.bramenia.tutor.module.webview.share.Base64Aspect", "com.bramenia.android.common.webview.bean.LocalPathToBase64Bean", "bean", "", "void"), 0)
        }

        /** Writes the page's Base64 data to a new temp file and answers its path. */
        @JvmStatic
        fun base64ToLocalPathAroundBody(aspect: Base64Aspect, bean: Base64ToLocalPathBean, joinPoint: JoinPoint) {
            // With no browser there is nowhere to answer, so the page gets no reply at all.
            val browser = aspect.browser ?: return
            val path = try {
                // substringAfter returns the whole string when the marker is missing, so
                // data:image/png;base64,XYZ and a bare XYZ both decode XYZ.
                val data = bean.data.substringAfter("base64,")
                // Malformed input makes decode throw IllegalArgumentException, which the catch
                // below turns into a null path.
                val bytes = Base64.decode(data, Base64.DEFAULT)
                // Input that decodes to no bytes counts as a failure rather than producing an
                // empty file.
                if (bytes.isEmpty()) null else {
                    val file = CacheManager.getTempFile("base64_" + System.currentTimeMillis())
                    file.writeBytes(bytes)
                    file.absolutePath
                }
            } catch (e: Exception) {
                null
            }
            if (path == null) {
                // An error answer carries only the code; a success passes a null error and then
                // the path.
                bean.trigger(browser, Base64ToLocalPathBean.ERROR_OTHER)
            } else {
                bean.trigger(browser, null, path)
            }
        }

        /** Reads the local file that the page names and answers it as Base64. */
        @JvmStatic
        fun a(aspect: Base64Aspect, bean: LocalPathToBase64Bean, joinPoint: JoinPoint) {
            val browser = aspect.browser ?: return
            val base64 = try {
                val file = File(bean.localPath)
                // The path must name an existing regular file that can be read, otherwise the
                // result is null. NO_WRAP gives one unbroken line, where DEFAULT would insert a
                // newline every 76 characters.
                if (file.isFile && file.canRead()) Base64.encodeToString(file.readBytes(), Base64.NO_WRAP) else null
            } catch (e: Exception) {
                null
            }
            if (base64 == null) {
                bean.trigger(browser, LocalPathToBase64Bean.ERROR_OTHER)
            } else {
                bean.trigger(browser, null, base64)
            }
        }
    }
}
