/*
 * Routes decoded web business messages by type code 900 to 903; each handler casts the message to
 * the class it expects. A subscription hands the host a map from event name to the page's callback
 * name, then subscribes the host's session to that event on EventBus2. Posted events go to the
 * listener and then to EventBus2. Screenshot handling reports two separate results on greenrobot
 * EventBus as ExerciseWebAppSubmitLogEvent: one for the upload outcome and one for the capture.
 * dispatch never invokes its callbackFn.
 */
package com.vallenix.tutor.live.jsinterface.plugin

import com.vallenix.tutor.live.event2.EventBus2
import com.vallenix.tutor.live.event2.EventSubscriber
import com.vallenix.tutor.live.jsinterface.plugin.util.Base64ImageSaver
import com.vallenix.tutor.live.jsinterface.proto.java.WebBizEventProto
import com.vallenix.tutor.live.jsinterface.webappdata.BizEventData
import com.vallenix.tutor.live.jsinterface.webappdata.BizEventMessage
import com.vallenix.tutor.live.jsinterface.webappdata.DismissEnterLoadingMessage
import com.vallenix.tutor.live.jsinterface.webappdata.ImageMessage
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import com.vallenix.tutor.live.webview.LiveWebView
import com.bramenia.tutor.infra.upload.UploadCallback
import org.greenrobot.eventbus.EventBus

/**
 * 处理网页发来的业务事件: 订阅, 发送事件, 截图上传和关闭加载.
 */
class LivePluginBridge(
        private val listener: PluginListener?,
        private val host: PluginHost?) : BasePlugin() {

    /**
     * Both methods have empty default bodies, so an implementer overrides only what it needs.
     */
    interface PluginListener {
        fun onEvent(eventName: String, payloads: String) {}
        fun onLoadingDismissed(success: Boolean) {}
    }

    interface PluginHost {
        fun postPayloads(payloads: MutableMap<String, String>)
        val session: EventSubscriber
    }

    override fun dispatch(browser: LiveWebView, webAppData: ProtoMessage, callbackFn: String) {
        when(webAppData.typeCode()) {
            // Unknown codes are ignored. A message with a matching code but the wrong class throws
            // ClassCastException.
            900 -> handleSubscribe(webAppData)
            901 -> handlePostEvent(webAppData)
            902 -> uploadScreenshot(webAppData)
            903 -> handleDismissLoading(webAppData)
        }
    }

    private fun handleSubscribe(webAppData: ProtoMessage) {
        (webAppData as BizEventData).let { message ->
            val eventName = message.eventName
            val callbackFn = message.callbackFn
            // Each subscription sends a new one-entry map, such as "score" to "cb1". The plugin
            // keeps no record of earlier names.
            host?.postPayloads(mutableMapOf(eventName to callbackFn))
            // With no host, nothing is subscribed. The subscriber is the host's session, not this
            // plugin.
            host?.session?.let { EventBus2.subscribe(eventName, it) }
        }
    }

    private fun handlePostEvent(webAppData: ProtoMessage) {
        (webAppData as BizEventMessage).let { message->
            val eventName = message.eventName
            val payload = message.payload
            listener?.onEvent(eventName, payload)
            // The listener sees the raw payload string before EventBus2 dispatches that same
            // string.
            EventBus2.dispatch(eventName, payload)
        }
    }

    private fun uploadScreenshot(webAppData: ProtoMessage) {
        (webAppData as ImageMessage).let { message ->
            val base64 = message.imageBase64
            val imageId = message.imageId
            // Only an IllegalArgumentException thrown while saveBase64Image runs is caught here;
            // upload failures arrive later through onError.
            try {
                Base64ImageSaver.saveBase64Image(imageId, base64, object : UploadCallback {
                    override fun onSuccess(resourceId: String) {
                        val params = mapOf(
                                "imageId" to imageId,
                                "result" to "success",
                                "resourceId" to resourceId
                        )
                        // The third argument is false for success here and true in onError.
                        EventBus.getDefault().post(ExerciseWebAppSubmitLogEvent("uploadScreenshot", params, false))
                    }

                    override fun onError(e: Exception?) {
                        val params = mapOf(
                                "imageId" to imageId,
                                "result" to "fail",
                                "exception" to (e as Any)
                        )
                        EventBus.getDefault().post(ExerciseWebAppSubmitLogEvent("uploadScreenshot", params, true))
                    }
                })
            } catch (e: IllegalArgumentException) {
                postCaptureResult(imageId, false, e)
                // Returning here skips the post below, so only one capture result is sent for this
                // image.
                return
            }
            // This is posted as soon as the save call returns, whatever the upload outcome. An
            // empty base64 string counts as failure.
            postCaptureResult(imageId, base64.isNotEmpty())
        }
    }

    /**
     * Success gives result "success" with flag false; failure gives "fail" with flag true. A given
     * exception is added under "exception" in either branch.
     */
    private fun postCaptureResult(imageId: String, success: Boolean, exception: Exception? = null) {
        val event = if (success) {
            val params = mutableMapOf<String, Any>(
                    "imageId" to imageId,
                    "result" to "success"
            ).apply {
                exception?.let { put("exception", it) }
            }
            ExerciseWebAppSubmitLogEvent("capture", params, false)
        } else {
            val params = mutableMapOf<String, Any>(
                    "imageId" to imageId,
                    "result" to "fail"
            ).apply {
                exception?.let { put("exception", it) }
            }
            ExerciseWebAppSubmitLogEvent("capture", params, true)
        }
        EventBus.getDefault().post(event)
    }

    private fun handleDismissLoading(webAppData: ProtoMessage) {
        (webAppData as DismissEnterLoadingMessage).let { message ->
            val success = when (message.dismissReason) {
                WebBizEventProto.WDismissEnterLoading.DismissReason.SUCCESS -> true
                WebBizEventProto.WDismissEnterLoading.DismissReason.FAILURE -> false
            }
            // The listener receives true only for SUCCESS.
            listener?.onLoadingDismissed(success)
        }
    }

}
