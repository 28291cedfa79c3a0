/*
 * Handles the utility requests a web page sends through the JS bridge. dispatch switches on the
 * message's type code, casts the message to its concrete type, and then answers directly, forwards
 * to a logging or network library, or hands the work to the PluginHost. Replies are protobuf
 * messages serialized to bytes, encoded with ProtoCodec and sent through the attached jsInterface
 * to the page's callbackFn. Several host operations answer later through lambdas, and share
 * requests pass callbackFn to the host so it can reply itself. The shared pluginManager holds the
 * allowed type codes, which code 9000 reads and code 9013 extends.
 */
package com.vallenix.tutor.live.jsinterface.plugin

import com.vallenix.engine.sdk.api.LarkV2
import com.vallenix.tutor.live.download.webapp.WebAppInfo2
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.FrogLoggerFactory
import com.vallenix.tutor.live.jsinterface.plugin.util.ImageUploadPlugin
import com.vallenix.tutor.live.jsinterface.plugin.util.MediaFinishedPlugin
import com.vallenix.tutor.live.jsinterface.plugin.util.WebRequestListener
import com.vallenix.tutor.live.jsinterface.plugin.util.WebRequestManager
import com.vallenix.tutor.live.jsinterface.proto.java.WebUtilProto
import com.vallenix.tutor.live.jsinterface.webappdata.HttpRequestMessage
import com.vallenix.tutor.live.jsinterface.webappdata.PreviewImageMessage
import com.vallenix.tutor.live.jsinterface.webappdata.ShareImageInfo
import com.vallenix.tutor.live.jsinterface.webappdata.StringValueMessage
import com.vallenix.tutor.live.jsinterface.webappdata.TakePhotoUploadCallbackArg
import com.vallenix.tutor.live.jsinterface.webappdata.TakePhotoUploadMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebLogCreatedMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebRequestMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebTypecodeList
import com.vallenix.tutor.live.jsinterface.webappdata.WebViewRect
import com.vallenix.tutor.live.jsinterface.webappdata.WebViewRectSetting
import com.vallenix.tutor.live.jsinterface.webappdata.WebpageShareInfo
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoCodec
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import com.vallenix.tutor.live.request.EventRequestBuilder
import com.vallenix.tutor.live.webview.LiveWebView
import com.google.protobuf.ByteString
import com.bramenia.android.common.events.QoeReporter
import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.android.common.log.CommonLog
import com.bramenia.android.common.log.CommonLogManager
import com.bramenia.android.common.util.TimeUtils
import java.util.regex.Pattern

class WebUtilsPlugin(
        delegate: PluginHost,
        private val internalDelegate: WebUtilsPluginInternalDelegate
) : BasePlugin() {
    private val frogLogger = FrogLoggerFactory.getLogger(null)
    /**
     * Debug log under the event/WebApp path; the 9001 branch fills it field by field and emits it
     * at warn level.
     */
    private val debugLog = FrogLog
            .createLog("event/WebApp")
    /**
     * Kept in a nullable var rather than the constructor parameter so release can clear it. Every
     * use goes through ?., so after release those calls do nothing.
     */
    private var delegate: PluginHost? = delegate

    companion object

    /**
     * Host-side operations the page can trigger. Every member has a default, so a host overrides
     * only what it supports. With the default bodies the trigger lambdas never run, so the page's
     * callback is never invoked for those requests.
     */
    interface PluginHost {
        fun closeWebPage()
        val keynotePageIndex: Int get() = 0
        val webApp: WebAppInfo2? get() = null
        fun captureScreen(enabled: Boolean, captureRect: WebViewRect, trigger: (success: Boolean, resourceId: String?, filePath: String?) -> Unit) {
        }
        fun takePhoto(message: TakePhotoUploadMessage?, trigger: (TakePhotoUploadCallbackArg) -> Unit) {
        }
        fun saveBase64Image(base64: String?) {
        }
        fun queryRecoverItems(trigger: (List<Recoverable<*>>) -> Unit) {
        }
        fun shareImage(imageUrl: String, imageRef: String, text: String, platform: List<String>, enabled: Boolean, callbackFn: String) {
        }
        fun shareAsWebPage(webShareAsWebPage: WebpageShareInfo, callbackFn: String) {
        }
        fun showPreviewImage(webPreviewImage: PreviewImageMessage) {
        }
    }

    /**
     * Notified when the page queries the supported type codes (9000), before the reply is sent.
     */
    interface WebUtilsPluginInternalDelegate {

        fun onTypecodesQueried()

    }

    /**
     * A message the web page can ask for again after it reloads: rebuilt on each call.
     */
    interface Recoverable<T> {
        fun buildProto(): T
    }


    /**
     * Runs the base release, and so onRelease, first, then drops the host reference.
     */
    override fun release() {
        super.release()
        this.delegate = null
    }

    override fun dispatch(browser: LiveWebView, webAppData: ProtoMessage, callbackFn: String) {
        // Each branch casts webAppData to the type its code implies. An unknown code does nothing
        // and sends no callback.
        when (webAppData.typeCode()) {
            9000 -> {
                val response = this.encodeSupportedTypes()
                internalDelegate.onTypecodesQueried()
                jsInterface?.invokeWebCallback(callbackFn, response, null)
            }
            9001 -> {
                webAppData as WebLogCreatedMessage
                // logId is a bit mask that picks the log sinks: bit 1 is the debug log, bit 2 the
                // event logger, bit 4 a Lark event and bit 8 the offline log. The shl keeps a set
                // bit nonzero, so logId 5 enables the first and third blocks. A null tag or
                // message returns from dispatch at that point, skipping the later sinks and the
                // final callback.
                if (webAppData.logId.and(1).shl(0) > 0) {
                    debugLog.putField("webAppLog", GsonHelper.toJson2(LogCreated(webAppData.tag?:return)))
                            .apply { for (extra in webAppData.extraList) {
                                putField(extra.key, extra.value)
                            } }
                            .apply { delegate?.webApp?.let {
                                putField("webAppId", it.webAppId)
                                .putField("webAppVersion", it.webAppVersion)
                            } }
                            .putField("keynotePageIndex", delegate?.keynotePageIndex?:0)
                            .warn("logCreated")
                }
                if (webAppData.logId.and(2).shl(1) > 0) {
                    val logPoint = webAppData.message?:return
                    frogLogger.apply { for (extra in webAppData.extraList) {
                        withParam(extra.key, extra.value)
                    }}.withParam("keynotePageIndex", delegate?.keynotePageIndex?:0).logEvents(logPoint)
                }
                if (webAppData.logId.and(4).shl(2) > 0) {
                    val logPoint = webAppData.message?:return
                    // Posts an event whose action is the message text, carrying keynotePageIndex
                    // as a string plus every extra.
                    LarkV2.postValueEntry(EventRequestBuilder()
                            .setAction(logPoint)
                            .putValue("keynotePageIndex", "${delegate?.keynotePageIndex?:0}")
                            .apply { for (extra in webAppData.extraList) {
                                putValue(extra.key, extra.value)
                            } }
                            .getValueEntry())
                }
                if (webAppData.logId.and(8).shl(3) > 0) {
                    // Logs the tag raw as the offline webAppLog extra. The first block instead
                    // wraps the tag in LogCreated and serializes it with Gson.
                    val offlineLogValue = webAppData.tag?:return
                    CommonLogManager.dispatchLog(CommonLog.Builder("event/WebApp/logCreated")
                            .offline(true)
                            .putExtra("webAppLog", offlineLogValue)
                            .build())
                }
                // Acknowledges with no payload once all selected sinks have run.
                jsInterface?.invokeWebCallback(callbackFn, null, null)
            }
            9002 -> {
                // Sends the current value from TimeUtils in its toString form.
                val response = this.encodeTimeResponse(TimeUtils.now().toString())
                jsInterface?.invokeWebCallback(callbackFn, response, null)
            }
            9003 -> {
                // The request completes asynchronously, and either listener method answers the
                // callback with a WHttpResponse.
                WebRequestManager.send(webAppData as HttpRequestMessage, object : WebRequestListener {
                    override fun onResponse(responseData: WebRequestManager.ResponseData) {
                        val builder = WebUtilProto.WHttpResponse.newBuilder()
                        builder.status = responseData.status
                        builder.addAllHeaders(responseData.headers)
                        responseData.data?.let {
                            // Text wins when both are present. With no data, only status and
                            // headers are sent.
                            when {
                                it.text != null -> builder.text = it.text
                                it.binary != null -> builder.binary = ByteString.copyFrom(it.binary)
                            }
                        }
                        val bytes = builder.build().toByteArray()
                        val response = ProtoCodec.encode(bytes)
                        jsInterface?.invokeWebCallback(callbackFn, response, null)
                    }
                    override fun onFailure(failureData: WebRequestManager.FailureData) {
                        val builder = WebUtilProto.WHttpResponse.newBuilder()
                        // Without a response, status is 0 and headers are empty, and the error
                        // field carries the reason.
                        builder.status = failureData.response?.status ?: 0
                        builder.addAllHeaders(failureData.response?.headers ?: listOf())
                        builder.error = failureData.error
                        val bytes = builder.build().toByteArray()
                        val response = ProtoCodec.encode(bytes)
                        jsInterface?.invokeWebCallback(callbackFn, response, null)
                    }
                })
            }
            9004 -> {
                // Closes the page through the host, then acknowledges with an empty callback.
                delegate?.closeWebPage()
                jsInterface?.invokeWebCallback(callbackFn, null, null)
            }
            9005 -> {
                // strip the data URI prefix, keep only the base64 payload
                val imageEncoded = (webAppData as StringValueMessage).value?.let {
                    // The .* is greedy, so everything up to the last ";base64," is removed; for
                    // example, data:image/png;base64,AAAA becomes AAAA. A null value reaches the
                    // host as null, and no callback is sent.
                    Pattern.compile("data:.*;base64,")
                            .toRegex().replace(it, String())
                }
                delegate?.saveBase64Image(imageEncoded)
            }
            9006 -> {
                val message = webAppData as TakePhotoUploadMessage
                delegate?.takePhoto(message) { callbackArg ->
                    val builder = WebUtilProto.WTakePhotoUploadCallback.newBuilder()
                    builder.success = callbackArg.isSuccess
                    // Protobuf setters reject null, so missing strings become empty and a missing
                    // action becomes DEFAULT.
                    builder.resourceId = callbackArg.resourceId ?: ""
                    builder.filePath = callbackArg.filePath ?: ""
                    builder.errorReason = callbackArg.errorReason ?: ""
                    builder.action = callbackArg.action ?: WebUtilProto.WTakePhotoUpload.TakePhotoUploadAction.DEFAULT
                    val bytes = builder.build().toByteArray()
                    val response = ProtoCodec.encode(bytes)
                    jsInterface?.invokeWebCallback(callbackFn, response, null)
                }
            }
            9007 -> {
                val setting = webAppData as WebViewRectSetting
                // The host reports asynchronously. On failure only success=false is sent; on
                // success, a null path or id is left unset rather than set to empty.
                delegate?.captureScreen(setting.enabled, setting.rect) { success, resourceId, filePath ->
                    val builder = WebUtilProto.WCaptureScreenCallback.newBuilder()
                    if (success) {
                        builder.success = true
                        filePath?.let { builder.filePath = it }
                        resourceId?.let { builder.resourceId = it }
                    } else {
                        builder.success = false
                    }
                    val bytes = builder.build().toByteArray()
                    val response = ProtoCodec.encode(bytes)
                    jsInterface?.invokeWebCallback(callbackFn, response, null)
                }
            }
            9008 -> {
                val setting = webAppData as ShareImageInfo
                val url = setting.imageUrl
                // No reply here: callbackFn is handed to the host, which answers the page itself.
                delegate?.shareImage(url, setting.imageRef, setting.text, setting.platforms, setting.enabled, callbackFn)
            }
            9009 -> {
                // Asks the host for items the page can restore. Each item's proto is rebuilt now
                // and added to the list for its type, and items of any other type are skipped.
                delegate?.queryRecoverItems { recoverList ->
                    val proto = WebUtilProto.WRecoverItemsCallback.newBuilder().apply {
                        for (recoverItem in recoverList) {
                            when (recoverItem) {
                                is ImageUploadPlugin -> addImageUpload(recoverItem.buildProto())
                                is MediaFinishedPlugin -> addMediaFinished(recoverItem.buildProto())
                            }
                        }
                    }.build().toByteArray()
                    val response = ProtoCodec.encode(proto)
                    jsInterface?.invokeWebCallback(callbackFn, response, null)
                }
            }
            9010 -> {
                val request = webAppData as WebRequestMessage
                // Forwards the request details to the QoE reporter; the page gets no callback.
                QoeReporter.EventReporter.track(request.url, request.action, request.traceId, request.headers, request.params)
            }
            9011 -> {
                val shareInfo = webAppData as WebpageShareInfo
                // As with 9008, the host owns the reply to callbackFn.
                delegate?.shareAsWebPage(shareInfo, callbackFn)
            }
            9012 -> {
                val previewImage = webAppData as PreviewImageMessage
                // Shows the preview without a callback; with no host it does nothing.
                delegate?.let { it.showPreviewImage(previewImage) }
            }
            9013 -> {
                val typecodes = (webAppData as WebTypecodeList).typecodes
                // Adds the listed codes to the manager's allowedCodes; nothing happens when no
                // manager is set.
                pluginManager?.allowedCodes?.addAll(typecodes)
            }
        }
    }

    /**
     * Wraps the time string in WCurrentTimeCallback and encodes its bytes with ProtoCodec into the
     * string that invokeWebCallback takes.
     */
    private fun encodeTimeResponse(time: String): String {
        val builder = WebUtilProto.WCurrentTimeCallback.newBuilder()
        builder.time = time
        val bytes = builder.build().toByteArray()
        return ProtoCodec.encode(bytes)
    }

    /**
     * Reports the manager's allowed codes, or an empty list when no manager is attached, together
     * with a fixed version string.
     */
    private fun encodeSupportedTypes(): String {
        val builder = WebUtilProto.WSupportedTypecodesCallback.newBuilder()
        builder.addAllTypecodes(pluginManager?.listAllowedCodes()?: listOf())
        builder.version = "1.11.7"
        val bytes = builder.build().toByteArray()
        return ProtoCodec.encode(bytes)
    }
}
