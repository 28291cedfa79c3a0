/*
 * Hosts an exercise web page whose setup is driven by a base64 params argument. onCreate decodes
 * it into an entry proto and routes on its type, filling bizType, the ids, screen orientation and
 * window flags before any view exists. onViewCreated then wires the title bar, which reads
 * bizType.sceneType, and calls the onContentReady hook that subclasses override. An unknown entry
 * type is logged and the screen is closed. The WebAppBox payload is parsed lazily, once, from the
 * proto's payload JSON.
 */
package com.vallenix.tutor.exp.webview.exercise

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.vallenix.tutor.exp.webview.ContentHeightAdjuster
import com.vallenix.tutor.exp.webview.ExpWebResources
import com.vallenix.tutor.exp.webview.data.ExpBizType
import com.vallenix.tutor.exp.webview.router.EntryProto
import com.vallenix.tutor.exp.webview.router.WebAppBoxPayload
import com.vallenix.tutor.exp.webview.router.WebAppBoxPayloadExtra
import com.vallenix.tutor.live.webview.WebViewHelper
import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.android.common.util.StatusBarUtils
import com.bramenia.android.track.RouterLogger
import com.bramenia.android.webapp.WebAppPaths
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.infra.navigation.TitleNavigation

open class ExerciseFragment : BaseFragment() {
    companion object {
    }

    /**
     * Set in onCreate from the decoded params argument; subclasses can read it but not assign it.
     */
    protected var entryProto: EntryProto? = null
        private set
    protected val bizType: ExpBizType = ExpBizType()
    /**
     * Read from the episodeId argument, then replaced by the payload extra in the interaction
     * scene; 0 when absent.
     */
    protected var episodeId: Int = 0
        private set
    /**
     * Stays 0 unless the WebAppBox extra has scene interaction; lessonId follows the same rule.
     */
    protected var homeworkId: Int = 0
        private set
    protected var lessonId: Int = 0
        private set

    /**
     * Parsed on first access, which comes after onCreate sets entryProto; reading it earlier would
     * parse a null payload and keep that result.
     */
    private val webAppBoxPayload: WebAppBoxPayload? by lazy {
        GsonHelper.fromJson(entryProto?.payload, WebAppBoxPayload::class.java)
    }

    override val layoutId: Int get() = ExpWebResources.ExpWebLayouts.tutor_exp_exercise_fragment

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ContentHeightAdjuster().attach(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or non-string params argument falls back to an empty string before base64
        // decoding.
        val params = arguments?.get("params") as? String ?: ""
        val base64Str = decodeBase64(params)
        // Only an Int argument is accepted; any other type or a missing key gives 0.
        episodeId = arguments?.get("episodeId") as? Int ?: 0
        entryProto = GsonHelper.fromJson(base64Str, EntryProto::class.java)

        WebViewHelper.enableSlowWholeDocumentDraw()

        // Routing runs here so bizType is filled before setupTitleBar checks sceneType in
        // onViewCreated.
        routeByEntryType()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Resizes the window for the soft keyboard and keeps the keyboard hidden when the screen
        // opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTitleBar()

        onContentReady()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    open fun setupTitleBar() {
        requireView().findViewById<TitleNavigation>(ExpWebResources.ExpWebIds.titleNavigation).onLeftClickListener = {
            finishWithAnimation()
        }
        StatusBarUtils.setStatusBarPaddingViewHeight(requireView().findViewById(ExpWebResources.ExpWebIds.tutor_status_bar_padding_view))

        // The interaction scene runs landscape and fullscreen, so the bar becomes transparent and
        // untitled.
        if (bizType.sceneType == ExpBizType.ExpWebSceneType.EXP_SCENE_TYPE_INTERACTION) {
            requireView().findViewById<TitleNavigation>(ExpWebResources.ExpWebIds.titleNavigation).setBackgroundColor(Color.TRANSPARENT)
            requireView().findViewById<TitleNavigation>(ExpWebResources.ExpWebIds.titleNavigation).setTitle("")
        }
    }

    protected fun setTitle(title: String?) {
        requireView().findViewById<TitleNavigation>(ExpWebResources.ExpWebIds.titleNavigation).setTitle(title)
    }

    /**
     * Type strings are compared exactly; a null proto or any other type logs the episode id and
     * closes the screen.
     */
    private fun routeByEntryType() {
        if (entryProto?.type == "WebAppBox") {
            handleWebAppBox()
        } else if (entryProto?.type == "WebView") {
            handleWebViewEntry()
        } else {
            RouterLogger.error(WebAppPaths.Builder.loadPath("exerciseEntryUrlError")) {
                putExtra("episodeId", episodeId.toString())
            }
            finishWithAnimation()
        }
    }

    private fun handleWebAppBox() {
        val boxPayload = execute()
        val webAppPayloadExtra = GsonHelper.fromJson(boxPayload?.extra, WebAppBoxPayloadExtra::class.java)
        // Example: extra type homework gives HOMEWORK; a missing extra or an unknown type falls
        // back to WEBZIP.
        bizType.browserUsageType = when (webAppPayloadExtra?.type) {
            "prestudy" -> ExpBizType.ExpWebBrowserUsageType.EXP_USAGE_TYPE_PRESTUDY
            "homework" -> ExpBizType.ExpWebBrowserUsageType.EXP_USAGE_TYPE_HOMEWORK
            else -> ExpBizType.ExpWebBrowserUsageType.EXP_USAGE_TYPE_WEBZIP
        }
        // Only the interaction scene takes ids from the extra, replacing the episodeId read from
        // the arguments.
        if (webAppPayloadExtra != null && webAppPayloadExtra.scene == "interaction") {
            bizType.sceneType = ExpBizType.ExpWebSceneType.EXP_SCENE_TYPE_INTERACTION
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
            episodeId = webAppPayloadExtra.episodeId
            homeworkId = webAppPayloadExtra.homeworkId
            lessonId = webAppPayloadExtra.lessonId
        } else {
            bizType.sceneType = ExpBizType.ExpWebSceneType.EXP_SCENE_TYPE_NORMAL
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Page mapping works the same way: sheet or report pick their own type, anything else is
        // COMMON.
        bizType.pageType = when (webAppPayloadExtra?.page) {
            "sheet" -> ExpBizType.ExpWebPageType.EXP_PAGE_TYPE_SHEET
            "report" -> ExpBizType.ExpWebPageType.EXP_PAGE_TYPE_REPORT
            else -> ExpBizType.ExpWebPageType.EXP_PAGE_TYPE_COMMON
        }
    }

    private fun handleWebViewEntry() {
        // Plain URL entries always use the normal scene; orientation and pageType are left
        // untouched.
        bizType.browserUsageType = ExpBizType.ExpWebBrowserUsageType.EXP_USAGE_TYPE_URL_LINK
        bizType.sceneType = ExpBizType.ExpWebSceneType.EXP_SCENE_TYPE_NORMAL
    }

    private fun decodeBase64(str: String) : String {
        val data = Base64.decode(str, Base64.DEFAULT)
        // The bytes become a string using the platform default charset, which is UTF-8 on Android.
        return String(data)
    }

    private fun execute(): WebAppBoxPayload? {
        return webAppBoxPayload
    }

    /**
     * Called at the end of onViewCreated, after the title bar is set up; the base version does
     * nothing.
     */
    open fun onContentReady() {}
}
