/*
 * Shows a payment page inside a WebView built at runtime: onViewCreated loads an HTML form that
 * posts the payment data as soon as it loads, and the nested WebViewClient watches each navigation
 * for a fixed return URL. Reaching that URL, or pressing back while on payOkUrl, finishes the
 * fragment with result 200; confirming the cancel dialog finishes it with 201. The webView field
 * is shared by view setup, back handling and the client. The client clears it when the renderer
 * process dies, so later back presses fall through to the base behaviour.
 */
package com.bramenia.tutor.module.payment

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.bramenia.android.common.dialog.ConfirmDialog
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.android.mediator.web.WebRequestHandler
import com.bramenia.tutor.infra.debug.LogEvent
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.infra.navigation.TitleNavigation
import com.bramenia.tutor.module.payment.payagent.CMBPayInfo
import com.bramenia.tutor.module.webview.base.browser.WebViewFactory
import com.bramenia.tutor.module.webview.base.helper.TutorBrowserHelper

/**
 * 一网通支付
 */
class CMBPayFragment : BaseFragment() {

    /**
     * Reads the CMBPayInfo stored by createArguments; a missing bundle or a value of another type
     * falls back to a default CMBPayInfo, so cmbPayInfo itself is never null.
     */
    private val cmbPayInfo by lazy {
        val payInfo: Any? = if (arguments != null) arguments!!.get(argCmbPayInfoKey) else null
        (
            when (payInfo) {
                is CMBPayInfo -> {
                    return@lazy payInfo
                }
                else -> CMBPayInfo()
            })
    }

    private var webView: WebView? = null

    override val layoutId: Int get() = R.layout.tutor_fragment_cmb_pay

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context ?: return
        // If the factory returns null, a toast is shown and nothing loads, and the null webView
        // makes interceptBackPress defer to the base class.
        this.webView = WebViewFactory.getWebView(context!!)
        if (this.webView == null) {
            ToastUtils.show(R.string.tutor_webview_disable)
            return
        }
        this.webView!!.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        requireView().findViewById<LinearLayout>(R.id.cmbRootView).addView(this.webView)
        val webSettings = this.webView!!.settings
        if (null != webSettings) {
            webSettings.javaScriptEnabled = true
            webSettings.saveFormData = false
            webSettings.savePassword = false
            webSettings.setSupportZoom(false)
        }
        TutorBrowserHelper.enableDebug()
        // The client is set before loading, so navigation caused by the form submit already passes
        // through handlePayReturnUrl.
        this.webView!!.webViewClient = CMBPayWebViewClient(this, this.webView!!)
        // 参数写入 HTML 属性前先转义，避免引号等字符破坏表单
        val html = String.format("<html><head>"
            + "    <title>一网通支付</title></head><body onload='document.paysubmit.submit()'>"
            + "    <form name=\"paysubmit\" action=\"%s\" method=\"post\">\n"
            + "        <input type=\"hidden\" name=\"jsonRequestData\" value='%s' />\n" + "    </form></body></html>",
                TextUtils.htmlEncode(cmbPayInfo.payUrl), TextUtils.htmlEncode(cmbPayInfo.payPostParam))
        // The base URL is null and the form's action is the absolute payUrl; the body onload
        // submits the form at once, so the user sees the payment site rather than this page.
        this.webView!!.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }

    /**
     * Order matters here: a page on payOkUrl (compared ignoring case) finishes with 200 before
     * history is checked, otherwise back moves through history, and with no history left the
     * cancel dialog is shown. Every branch returns true, and only a null webView reaches super.
     */
    override fun interceptBackPress(): Boolean {
        val activity = this
        this.webView?.run {
            if (this.url.equals(this@CMBPayFragment.cmbPayInfo.payOkUrl, ignoreCase = true)) {
                activity.setResultAndFinish(200, null)
            } else if (this.canGoBack()) {
                this.goBack()
            } else {
                showConfirmCancelPayDialog()
            }
        } ?: return super.interceptBackPress()
        return true
    }

    private fun showConfirmCancelPayDialog() {
        context ?: return
        // Only the negative button gets a listener, which finishes the fragment with result 201.
        ConfirmDialog(context!!)
            .setTitle("是否放弃本次交易")
            .setPositiveButton("取消")
            .setNegativeButton(CMBPayCancelDialogListener(this), "确定")
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 拦截支付返回地址，并在页面加载完成后更新标题
     */
    private class CMBPayWebViewClient
    (private val fragment: CMBPayFragment, private val webView: WebView) : WebViewClient() {

        // Both overloads route through handlePayReturnUrl, so the return URL is caught by either
        // callback the system uses.
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return this.handlePayReturnUrl(request.url.toString()) || super.shouldOverrideUrlLoading(view, request)
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return handlePayReturnUrl(url) || super.shouldOverrideUrlLoading(view, url)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // This callback can arrive after the fragment is detached, and the isAdded check keeps
            // requireView from throwing.
            if (this.fragment.isAdded) {
                this.fragment.requireView().findViewById<TitleNavigation>(R.id.titleBar).setTitle(this.webView.title)
            }
        }

        private fun handlePayReturnUrl(url: String): Boolean {
            // The match is an exact string comparison, so a query string or a missing trailing
            // slash lets loading continue.
            val returnUrl = "https://www.payreturn.example/"
            if (returnUrl == url) {
                this.fragment.setResultAndFinish(200, null)
                return true
            }
            return false
        }

        // Returning true marks the renderer crash as handled; the dead WebView is detached and
        // destroyed, and the field is cleared only if it still holds this view.
        override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
            LogEvent.create("/webview/onRenderProcessGone")
                .put("handled", false)
                .put("loadUrl", view.url)
                .put("title", view.title)
                .put("didCrash", detail.didCrash())
                .put("rendererPriorityAtExit", detail.rendererPriorityAtExit())
                .send()
            ToastUtils.show("页面渲染失败，请重试")
            (view.parent as? ViewGroup)?.removeView(view)
            view.destroy()
            if (this.fragment.webView === view) this.fragment.webView = null
            return true
        }

        @TargetApi(21)
        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
            // The resolved handler is asked first for each request, and a null answer falls back
            // to default loading.
            return ServiceLocator.resolve(WebRequestHandler::class.java).shouldInterceptRequest(view, request)
                ?: super.shouldInterceptRequest(view, request)
        }
    }

    /**
     * 支付取消确认的对话框的onClick回调监听
     */
    private class CMBPayCancelDialogListener(private val fragment: CMBPayFragment) : (DialogInterface) -> Unit {
        /**
         * invoke lets this listener be passed as a function value.
         */
        override fun invoke(dialog: DialogInterface) {
            onCancelClicked(dialog)
        }

        fun onCancelClicked(dialog: DialogInterface) {
            dialog.dismiss()
            fragment.setResultAndFinish(201, null)
        }
    }

    companion object {
        private val TAG = CMBPayFragment::class.java.simpleName
        private val argCmbPayInfoKey = "$TAG.ARG_CMB_PAY_INFO"

        fun createArguments(postJsonParam: CMBPayInfo): Bundle {
            val bundle = Bundle()
            bundle.putSerializable(argCmbPayInfoKey, postJsonParam)
            return bundle
        }
    }
}
