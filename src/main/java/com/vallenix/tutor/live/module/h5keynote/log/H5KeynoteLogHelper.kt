/*
 * Reports H5 keynote loading milestones to two sinks: a Lark event through
 * LiveLarkHelper.postEvent and a frog logger under the "live-student" prefix. Each event is named
 * by an enum's logPrefix. Most methods do nothing unless the room mode is exactly "livecast".
 * logStartLoadH5 creates the trace id that logLoadPeriodWithTrace later attaches, so it must run
 * first for each load. logLoadPeriod reads its durations from the shared H5KeynoteLoadTimers.
 */
package com.vallenix.tutor.live.module.h5keynote.log

import com.vallenix.tutor.live.frog.FrogLoggerFactory
import com.vallenix.tutor.live.module.lark.LiveLarkHelper
import java.util.UUID

/**
 * H5 课件加载日志
 */
class H5KeynoteLogHelper(private val episodeId: Int = 0, private val roomMode: String = "") {
    companion object {
        private const val FROG_LARK_PREFIX = "live-student"
    }

    /**
     * A new id is made by each logStartLoadH5 call, and it stays null until the first one, so
     * logLoadPeriodWithTrace posts nothing before that.
     */
    private var traceId: String? = null

    private val logger = FrogLoggerFactory.getLogger(FROG_LARK_PREFIX)

    /**
     * This is an exact, case-sensitive match, so with the default empty roomMode every gated
     * method returns at once.
     */
    private val isLivecastMode: Boolean
        get() = "livecast" == roomMode

    fun logPredownloadCheck() {
        if (!isLivecastMode) {
            return
        }
        // Lark gets no parameters for this event, while the frog entry carries episodeId.
        LiveLarkHelper.postEvent(H5KeynoteLogType.PREDOWNLOAD_CHECK.logPrefix, null)
        logger.withParam("episodeId", episodeId).logOnce(H5KeynoteLogType.PREDOWNLOAD_CHECK.logPrefix)
    }

    fun logPredownloadFinished() {
        if (!isLivecastMode) {
            return
        }
        LiveLarkHelper.postEvent(H5KeynoteLogType.PREDOWNLOAD_FINISHED.logPrefix, null)
        logger.withParam("episodeId", episodeId).logOnce(H5KeynoteLogType.PREDOWNLOAD_FINISHED.logPrefix)
    }

    fun logH5FileDownloaded(info: H5KeynoteInfo) {
        if (!isLivecastMode) {
            return
        }
        // Lark parameters are strings, hence pageId.toString(), while the frog logger receives the
        // Int. For example, pageId 3 with episodeId 12 posts "3" to Lark, and 3 plus episodeId 12
        // to frog.
        LiveLarkHelper.postEvent(H5KeynoteLoadPeriod.H5_FILE_DOWNLOADED.logPrefix,
                mapOf(
                        "playerFileName" to info.playerFileName,
                        "resourceId" to info.resourceId,
                        "pageId" to info.pageId.toString()
                ))

        logger
                .withParam("episodeId", episodeId)
                .withParam("pageId", info.pageId)
                .withParam("playerFileName", info.playerFileName)
                .withParam("resourceId", info.resourceId)
                .logOnce(H5KeynoteLoadPeriod.H5_FILE_DOWNLOADED.logPrefix)
    }

    fun logStartLoadH5(info: H5KeynoteInfo) {
        if (!isLivecastMode) {
            return
        }
        // This overwrites any earlier id, so later traced periods are tied to this latest load.
        traceId = UUID.randomUUID().toString()
        LiveLarkHelper.postEvent(H5KeynoteLoadPeriod.START_LOAD_H5.logPrefix,
                mapOf(
                        "playerFileName" to info.playerFileName,
                        "resourceId" to info.resourceId,
                        "pageId" to info.pageId.toString(),
                        "traceId" to traceId
                ))

        logger
                .withParam("episodeId", episodeId)
                .withParam("pageId", info.pageId)
                .withParam("playerFileName", info.playerFileName)
                .withParam("resourceId", info.resourceId)
                .logOnce(H5KeynoteLoadPeriod.START_LOAD_H5.logPrefix)

    }

    /**
     * This method is not gated on room mode and logs in every mode. Its type is the
     * H5KeynoteLogType of the download package, not the enum nested here, and duration and size
     * arrive already formatted as strings.
     */
    fun logDownload(type: com.vallenix.tutor.live.download.h5keynote.H5KeynoteLogHelper.H5KeynoteLogType, duration: String, playerFileName: String, size: String) {
        LiveLarkHelper.postEvent(type.logPrefix,
                mapOf(
                        "playerFileName" to playerFileName,
                        "duration" to duration,
                        "size" to size
                ))
        logger
                .withParam("playerFileName", playerFileName)
                .withParam("duration", duration)
                .withParam("size", size).logOnce(type.logPrefix)

    }

    fun logLoadPeriod(period: H5KeynoteLoadPeriod, info: H5KeynoteInfo) {
        if (!isLivecastMode) {
            return
        }
        // Stopping before reading makes the duration end at this call, and the caller must have
        // called H5KeynoteLoadTimers.startTimer for this period beforehand.
        H5KeynoteLoadTimers.stopTimer(period)
        // A null duration becomes an empty string, so both sinks still get the key.
        val duration = H5KeynoteLoadTimers.getDuration(period) ?: ""

        LiveLarkHelper.postEvent(period.logPrefix,
                mapOf(
                        "resourceId" to info.resourceId,
                        "playerFileName" to info.playerFileName,
                        "pageId" to info.pageId.toString(),
                        "duration" to duration
                ))
        logger
                .withParam("resourceId", info.resourceId)
                .withParam("resourceId", info.resourceId)
                .withParam("playerFileName", info.playerFileName)
                .withParam("pageId", info.pageId)
                .withParam("duration", duration)
                .withParam("episodeId", episodeId)
                .logOnce(period.logPrefix)
    }


    /**
     * This posts only to Lark, without duration or episodeId, and only after logStartLoadH5 has
     * set traceId in livecast mode.
     */
    fun logLoadPeriodWithTrace(period: H5KeynoteLoadPeriod, info: H5KeynoteInfo) {
        if (!isLivecastMode || traceId == null) return
        LiveLarkHelper.postEvent(period.logPrefix,
                mapOf(
                        "resourceId" to info.resourceId,
                        "playerFileName" to info.playerFileName,
                        "pageId" to info.pageId.toString(),
                        "traceId" to traceId
                ))

    }


    /**
     * These are event names for predownload and for download or unzip timing. logDownload takes a
     * different enum of the same name.
     */
    enum class H5KeynoteLogType(val logPrefix: String) {
        PREDOWNLOAD_FINISHED("h5/predownload/finished"),
        PREDOWNLOAD_CHECK("h5/predownload/check"),
        PLAYER_DOWNLOAD_TIME("h5/download/player"),
        RESOURCE_DOWNLOAD_TIME("h5/download/resource"),
        PLAYER_UNZIP_TIME("h5/unzip/player"),
        RESOURCE_UNZIP_TIME("h5/unzip/resource")
    }


    /**
     * Each constant names an event and also keys one shared Stopwatch in H5KeynoteLoadTimers, so
     * adding a constant also adds a timer.
     */
    enum class H5KeynoteLoadPeriod(val logPrefix: String) {
        /**
         * 加载课件
         */
        START_LOAD_H5("h5/startLoad"),

        /**
         * 加载课件完成H5文件下载
         */
        H5_FILE_DOWNLOADED("h5/startLoad/fileDownloaded"),

        /**
         * 加载课件->解压缩完成
         */
        LOAD_ACTION_TO_LOAD("h5/filePreparedTime"),

        /**
         * 加载JS事件->H5 loaded回调
         */
        LOAD_TO_JS_READY("h5/webLoadedTime"),

        /**
         * 发送JS事件->H5 ready回调
         */
        JS_READY_TO_READY("h5/jsReadyToReadyTime"),

        /**
         * 加载课件->H5 ready全时间
         */
        LOAD_ACTION_TO_READY("h5/entireLoadTime"),

        /**
         * 前端调用WebView的loadUrl时间
         */
        H5_LOAD_JS("h5/loadJs"),

        /**
         * 收到前端发送的jsReady事件时间
         */
        H5_RECEIVE_JS_READY("h5/receiveJsReady"),

        /**
         * 前端发送ready事件的时间
         */
        H5_RECEIVE_READY("h5/receiveReady"),

    }
}
