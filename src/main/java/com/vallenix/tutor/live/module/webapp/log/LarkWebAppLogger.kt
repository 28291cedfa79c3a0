/*
 * Posts web app lifecycle entries to Lark through LiveLarkHelper, each built as an
 * EventRequestBuilder whose action names the event. The shared enabled flag is off by default and
 * gates every method except logUnzip; FrogLoadLogger also reads it.
 */
package com.vallenix.tutor.live.module.webapp.log

import com.vallenix.tutor.live.common.util.TimeUtils
import com.vallenix.tutor.live.download.webapp.WebAppBox
import com.vallenix.tutor.live.module.lark.LiveLarkHelper
import com.vallenix.tutor.live.request.EventRequestBuilder

object LarkWebAppLogger {

    @JvmStatic
    var enabled: Boolean = false

    private fun newEvent(action: String): EventRequestBuilder {
        return EventRequestBuilder().setAction(action)
    }

    @JvmStatic
    fun logUnzip(duration: String, resourceId: String, size: String) {
        LiveLarkHelper.postEntry(
            newEvent("webApp/unzip/webAppBundle")
            .putValue("duration", duration)
            .putValue("resourceId", resourceId)
            .putValue("size", size)
            .getValueEntry()
        )
    }

    @JvmStatic
    fun logPredownload(result: Boolean) {
        if (!enabled) {
            return
        }
        LiveLarkHelper.postEntry(
            newEvent("webApp/predownload")
            .putValue("finished", result.toString())
            .getValueEntry()
        )
    }

    @JvmStatic
    fun logPageChanged(pageId: Int) {
        if (!enabled) {
            return
        }
        LiveLarkHelper.postEntry(
            newEvent("pageChanged")
            .putValue("pageId", pageId.toString())
            .putValue("localTimestamp", TimeUtils.now().toString())
            .getValueEntry()
        )
    }

    /**
     * All per-stage methods below share this method. A null box drops the event just as a disabled
     * logger does, so stage events are only sent with web app ids.
     */
    private fun logWebAppEvent(pageId: Int, box: WebAppBox?, event: String) {
        if (!enabled || box == null) {
            return
        }

        LiveLarkHelper.postEntry(
            newEvent(event)
            .putValue("pageId", pageId.toString())
            .putValue("localTimestamp", TimeUtils.now().toString())
            .putValue("webAppId", box.webAppId.toString())
            .putValue("webAppInstanceId", box.webAppInstanceId.toString())
            .getValueEntry()
        )
    }

    /**
     * The stage methods differ only in the action name, such as webApp/startLoad here.
     */
    @JvmStatic
    fun logStartLoad(pageId: Int, box: WebAppBox?) {
        logWebAppEvent(pageId, box,"webApp/startLoad")
    }

    @JvmStatic
    fun logFileReady(pageId: Int, box: WebAppBox?) {
        logWebAppEvent(pageId, box,"webApp/fileReady")
    }

    @JvmStatic
    fun logLoadUrl(pageId: Int, box: WebAppBox?) {
        logWebAppEvent(pageId, box,"webApp/loadUrl")
    }

    @JvmStatic
    fun logPreloadUrl(pageId: Int, box: WebAppBox?) {
        logWebAppEvent(pageId, box,"webApp/preloadUrl")
    }

    @JvmStatic
    fun logFinalLoadUrl(pageId: Int, box: WebAppBox?) {
        logWebAppEvent(pageId, box,"webApp/finalLoadUrl")
    }

    @JvmStatic
    fun logJsReady(pageId: Int, box: WebAppBox?) {
        logWebAppEvent(pageId, box,"webApp/jsReady")
    }

    @JvmStatic
    fun logReady(pageId: Int, box: WebAppBox?) {
        logWebAppEvent(pageId, box,"webApp/ready")
    }

    @JvmStatic
    fun logDestroy(pageId: Int, box: WebAppBox?) {
        logWebAppEvent(pageId, box,"webApp/destroy")
    }

    @JvmStatic
    fun logEnd(pageId: Int, box: WebAppBox?) {
        logWebAppEvent(pageId, box,"webApp/end")
    }

    @JvmStatic
    fun logDestroyTimeout(pageId: Int, box: WebAppBox?) {
        logWebAppEvent(pageId, box,"webApp/destroyTimeout")
    }
}
