/*
 * Reports H5 keynote download and unzip events to two channels: a LarkV2 value entry built with
 * EventRequestBuilder, and a logOnce call on the "live-student" frog logger. Both channels use the
 * enum's logPrefix as the action name. The two public methods differ only in whether the file is
 * keyed as playerFileName or resourceId. Duration and size arrive already formatted as strings.
 */
package com.vallenix.tutor.live.download.h5keynote

import com.vallenix.engine.sdk.api.LarkV2
import com.vallenix.tutor.live.common.util.TimeUtils
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.FrogLoggerFactory
import com.vallenix.tutor.live.request.EventRequestBuilder

class H5KeynoteLogHelper(private val episodeId: Int = 0, private val roomMode: String = "") {
    companion object {}

    private val logger = FrogLog.createLog(H5KeynoteLogHelper::class.java.simpleName)

    private val frogLogger = FrogLoggerFactory.getLogger("live-student")

    fun logPlayerFileEvent(type: H5KeynoteLogType, duration: String, playerFileName: String, size: String) {
        buildAndSendLog(type.logPrefix, mapOf("playerFileName" to playerFileName, "duration" to duration, "size" to size))
        frogLogger
                .withParam("playerFileName", playerFileName)
                .withParam("duration", duration)
                .withParam("size", size)
                .logOnce(type.logPrefix)
    }

    fun logResourceEvent(type: H5KeynoteLogType, duration: String, resourceId: String, size: String) {
        buildAndSendLog(type.logPrefix, mapOf("resourceId" to resourceId, "duration" to duration, "size" to size))
        frogLogger
                .withParam("resourceId", resourceId)
                .withParam("duration", duration)
                .withParam("size", size)
                .logOnce(type.logPrefix)
    }

    private fun buildAndSendLog(action: String, prop: Map<String, String>) {
        val logBuilder = EventRequestBuilder()
        logBuilder.setAction(action)
        // Even with an empty map, the entry still carries an action and a localTimestamp.
        if (prop.isNotEmpty()) {
            for (entry in prop.entries) {
                logBuilder.putValue(entry.key, entry.value)
            }
        }
        // The timestamp is taken when the entry is built, which may be later than the event it
        // describes.
        logBuilder.putValue("localTimestamp", TimeUtils.now().toString())
        val valueEntry = logBuilder.getValueEntry()
        sendValueEntry(valueEntry)
    }


    /**
     * Each prefix is sent as the action string to both logging channels.
     */
    enum class H5KeynoteLogType(val logPrefix: String) {
        PREDOWNLOAD_FINISHED("h5/predownload/finished"),
        PREDOWNLOAD_CHECK("h5/predownload/check"),
        PLAYER_DOWNLOAD_TIME("h5/download/player"),
        RESOURCE_DOWNLOAD_TIME("h5/download/resource"),
        PLAYER_UNZIP_TIME("h5/unzip/player"),
        RESOURCE_UNZIP_TIME("h5/unzip/resource")
    }

    enum class H5KeynoteLoadPeriod(val logPrefix: String) {
        START_LOAD_H5("h5/startLoad"),
        H5_FILE_DOWNLOADED("h5/startLoad/fileDownloaded"),
        LOAD_ACTION_TO_LOAD("h5/filePreparedTime"),
        LOAD_TO_JS_READY("h5/webLoadedTime"),
        JS_READY_TO_READY("h5/jsReadyToReadyTime"),
        LOAD_ACTION_TO_READY("h5/entireLoadTime"),
        H5_LOAD_JS("h5/loadJs"),
        H5_RECEIVE_JS_READY("h5/receiveJsReady"),
        H5_RECEIVE_READY("h5/receiveReady"),
    }

    private fun sendValueEntry(entry: LarkV2.ValueEntry) {
        // A warning is logged before every post, so each post shows up in the local log.
        logger.warn("postEntry")
        LarkV2.postValueEntry(entry)
    }


}
