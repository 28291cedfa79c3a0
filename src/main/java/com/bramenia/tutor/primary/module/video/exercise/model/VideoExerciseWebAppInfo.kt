/*
 * Extends WebAppInfo so that, while webAppBox is set, the id, version, load URLs, reuse flag,
 * bundle list and iterator come from the box, and otherwise from the values given to the
 * constructor. The box is a mutable property, so each getter checks it again on every read rather
 * than caching a choice. The class also carries loading flags and timestamps for the exercise.
 */
package com.bramenia.tutor.primary.module.video.exercise.model

import com.vallenix.tutor.live.download.webapp.WebAppBox
import com.vallenix.tutor.live.download.webapp.WebAppBundleInfo
import com.vallenix.tutor.live.download.webapp.WebAppInfo

/**
 * webAppBox 存在时优先使用其信息的 WebAppInfo 实现
 */
class VideoExerciseWebAppInfo(
    appId: Int,
    appVersion: Int,
    appConfigId: String?,
    appUrl: String?,
    appConfigUrl: String?
    ) : WebAppInfo(appId, appVersion, appConfigId, appUrl, appConfigUrl) {

    var inLoading: Boolean = false

    var inPrepareLoading: Boolean = false

    var startTime: Long = 0L
        private set

    var endTime: Long = 0L
        private set

    /**
     * 习题模型出现的时间
     */
    var appearTime = 0L
        private set

    /**
     * 习题模型后来消失的时间
     */
    var disappearTime = 0L
        private set

    var webAppBox: WebAppBox? = null

    val webAppInstanceId: Long
        /**
         * Yields 0 when no box is set.
         */
        get () = webAppBox?.webAppInstanceId ?: 0L

    override val webAppId: Int
        get() = webAppBox?.webAppId ?: super.webAppId

    override val webAppVersion: Int
        get() = webAppBox?.webAppVersion ?: super.webAppVersion

    override val finalLoadUrl: String? get() {
        // A box's URL is returned here even when it is null, with no fallback to super, and
        // getLocalPreloadUrl below works the same way.
        webAppBox?.let { return it.finalLoadUrl }
        return super.finalLoadUrl
    }

    override val isReuseSupported: Boolean
        get() = webAppBox?.isReuseSupported ?: super.isReuseSupported

    override val webAppBundles: List<WebAppBundleInfo>
        get() = webAppBox?.webAppBundles ?: super.webAppBundles

    override fun iterator(): Iterator<WebAppBundleInfo> {
        return webAppBox?.iterator() ?: super.iterator()
    }

    override fun getLocalLoadUrl(dirName: String, urlParam: StringBuilder): String {
        return webAppBox?.getLocalLoadUrl(dirName, urlParam) ?: super.getLocalLoadUrl(
            dirName,
            urlParam
        )
    }

    override fun getLocalPreloadUrl(dirName: String, urlParam: StringBuilder): String? {
        webAppBox?.let { return it.getLocalPreloadUrl(dirName, urlParam) }
        return super.getLocalPreloadUrl(dirName, urlParam)
    }
}
