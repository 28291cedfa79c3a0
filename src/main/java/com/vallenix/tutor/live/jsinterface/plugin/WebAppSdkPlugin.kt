/*
 * Maps the page's navigation and app requests, keyed by numeric type code, onto a host-supplied
 * delegate and answers the page through jsInterface under the callback name callbackFn. Each
 * branch casts the message to the type its code carries, so a message of another type throws
 * ClassCastException. Codes 400, 401 and 402 reply at once. Codes 403 and 407 register a callback
 * that replies later, and 409 replies when the presenter reports success or error. After release
 * the delegate is null, so every delegate call becomes a no-op.
 */
package com.vallenix.tutor.live.jsinterface.plugin

import com.vallenix.tutor.live.download.webapp.WebAppBox
import com.vallenix.tutor.live.jsinterface.plugin.utils.ProtoEncoder
import com.vallenix.tutor.live.jsinterface.plugin.util.WebAppSdkPresenter
import com.vallenix.tutor.live.jsinterface.proto.java.WebNavigateProto
import com.vallenix.tutor.live.jsinterface.webappdata.BooleanFlagMessage
import com.vallenix.tutor.live.jsinterface.webappdata.NavigateMessage
import com.vallenix.tutor.live.jsinterface.webappdata.ViewSizeInfo
import com.vallenix.tutor.live.jsinterface.webappdata.WebAppBoxMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebNavigateFlag
import com.vallenix.tutor.live.jsinterface.webappdata.WebNavigateQueryMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebNavigateRectMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebNavigateUrlMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebViewRect
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoCodec
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import com.vallenix.tutor.live.webview.LiveWebView
import com.bramenia.android.common.helper.GsonHelper

/**
 * App 通用功能 SDK
 */
class WebAppSdkPlugin(delegate: WebAppSdkDelegate) : BasePlugin() {

    /**
     * Every method has an empty default body, so a host overrides only what it supports and the
     * rest silently does nothing.
     */
    interface WebAppSdkDelegate {
        fun dismiss() {}
        fun resize(width: Double, height: Double) {}
        fun openNativeUrl(nativeUrl: String) {}
        fun openWebPage(callbackFn: String, box: WebAppBox?, displayRect: WebViewRect) {}
        fun openUrlWithParams(url: String, params: Map<String, String>, flag: Boolean) {}
        fun setBackKey(callback: (() -> Unit)? = null) {}
        fun setLoginCallback(callback: ((result: WebNavigateProto.WLoginCallback.LoginResult?) -> Unit)) {}
        fun setVisible(visible: Boolean) {}
        fun finish() {}
        fun setScreenOn(on: Boolean) {}
    }

    /**
     * Nullable so that release can drop the host reference; the safe calls below then skip the
     * delegate work.
     */
    private var delegate: WebAppSdkDelegate? = delegate

    /**
     * Built only on the first 409 request, so plugins that never load a box never create a
     * presenter.
     */
    private val webAppSdkPresenter by lazy { WebAppSdkPresenter() }

    override fun release() {
        super.release()
        // Clearing after super.release() means later dispatches still reach jsInterface but no
        // longer reach the host.
        delegate = null
    }

    override fun dispatch(browser: LiveWebView, webAppData: ProtoMessage, callbackFn: String) {
        // Codes not listed here fall through with no effect and no reply.
        when (webAppData.typeCode()) {
            // 关闭
            400 -> {
                delegate?.finish()
                jsInterface?.invokeWebCallback(callbackFn, null, null)
            }

            // 带参数打开页面
            401 -> {
                val msg = webAppData as WebNavigateQueryMessage
                // A missing page URL returns before any callback, so the page never hears back for
                // this request.
                val url = msg.pageUrl ?: return
                // Duplicate query keys collapse and the last one wins, e.g. a=1 then a=2 gives
                // {a=2}.
                delegate?.openUrlWithParams(url, msg.queryList.associate { it.key to it.value }, msg.replace)
                jsInterface?.invokeWebCallback(callbackFn, null, null)
            }

            // 隐藏
            402 -> {
                delegate?.dismiss()
                jsInterface?.invokeWebCallback(callbackFn, null, null)
            }

            // 设置返回键回调，回调名为空时清除
            403 -> {
                val msg = webAppData as NavigateMessage
                // Here the url field holds the name of a JS function rather than a page address;
                // null or empty clears the back-key hook.
                if (msg.url.isNullOrEmpty()) {
                    delegate?.setBackKey()
                } else {
                    // A later back-key press calls the named function, not callbackFn; codes 403
                    // to 406 and 410 send no reply to callbackFn.
                    delegate?.setBackKey { jsInterface?.invokeWebCallback(msg.url, null, null) }
                }
            }

            // 设置屏幕常亮
            404 -> {
                val flag = (webAppData as BooleanFlagMessage).flag
                delegate?.setScreenOn(flag)
            }

            // web 连接打开原生 url
            405 -> {
                val msg = webAppData as WebNavigateUrlMessage
                delegate?.openNativeUrl(msg.nativeUrl)
            }

            //设置 webview 的大小，非必须。
            406 -> {
                val size = webAppData as ViewSizeInfo
                delegate?.resize(size.width, size.height)
            }

            // 请求登录
            407 -> {
                // The reply is deferred until the delegate fires the login callback.
                requestLogin(callbackFn = callbackFn)
            }

            //使用内部浏览器打开指定网页
            408 -> {
                val msg = webAppData as WebNavigateRectMessage
                // The title field carries the box as JSON; a failed parse still reaches the
                // delegate as a null box, and the delegate gets callbackFn so it can reply itself.
                val box = GsonHelper.fromJson(msg.title, WebAppBox::class.java)
                delegate?.openWebPage(callbackFn = callbackFn, box = box, displayRect = msg.rect)
            }

            // 获取 App Box
            409 -> {
                val msg = webAppData as WebAppBoxMessage
                val webAppBox = GsonHelper.fromJson(msg.webAppBox, WebAppBox::class.java)
                // A failed parse is reported as an error string in the third callback argument and
                // stops before the presenter runs.
                if (webAppBox == null) {
                    jsInterface?.invokeWebCallback(callbackFn, null, ProtoEncoder.buildProtoString("json str deserialization failed"))
                    return
                }
                // On success the string is wrapped in a StringMessage, serialized and passed
                // through ProtoCodec.encode as the data argument; on error the message goes in the
                // error argument.
                webAppSdkPresenter.loadWebApp(webAppBox, successCallback = {
                    val builder = WebNavigateProto.StringMessage.newBuilder()
                    builder.setValue(it)
                    jsInterface?.invokeWebCallback(callbackFn, ProtoCodec.encode(builder.build().toByteArray()), null)
                }, errorCallback = {
                    jsInterface?.invokeWebCallback(callbackFn, null, ProtoEncoder.buildProtoString(it))
                })
            }

            // 设置可见性
            410 -> {
                val msg = webAppData as WebNavigateFlag
                delegate?.setVisible(msg.flag)
            }
        }
    }

    private fun requestLogin(callbackFn: String) {
        delegate?.setLoginCallback { result ->
            val builder = WebNavigateProto.WLoginCallback.newBuilder()
            // A null result is sent as UNKNOWN, so the page always receives a defined login state.
            builder.setResult(result ?: WebNavigateProto.WLoginCallback.LoginResult.UNKNOWN)
            val data = ProtoCodec.encode(builder.build().toByteArray())
            jsInterface?.invokeWebCallback(callbackFn, data, null)
        }
    }
}
