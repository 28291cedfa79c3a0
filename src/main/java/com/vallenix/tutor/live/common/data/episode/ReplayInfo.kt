/*
 * Describes an episode's replay: its base info, config, offline package sizes and room resources
 * grouped by business type. It lazily merges the web app bundle info, the config and its repair
 * list, and the dynamic face resources into one ReplayWebAppBundlesInfo.
 */
package com.vallenix.tutor.live.common.data.episode

import com.vallenix.tutor.live.common.data.BaseData
import com.vallenix.tutor.live.module.roomresource.data.RoomResource
import com.vallenix.tutor.live.module.roomresource.data.RoomResourceType

class ReplayInfo(

        /**
         * 详情ID
         */
        val episodeId: Int = 0,

        /**
         * 回放相关基本信息
         */
        val replay: EpisodeReplayInfo? = null,

        /**
         * 回放相关配置
         */
        val replayConfig: ReplayConfig? = null,

        /**
         * 瘦身版离线包大小
         */
        val slimOfflineSize: Long = 0,

        /**
         * 离线包大小
         */
        val offlineSize: Double = 0.toDouble(),

        private val busiType2DownloadUriReferencesMap: Map<Int, List<RoomResource>>? = null,
        private val webAppBundleInfo: WebAppBundleInfo? = null)
    : BaseData() {

    /**
     * Built on first access and then cached, so every read returns the same object.
     */
    val replayWebAppBundlesInfo: ReplayWebAppBundlesInfo by lazy { buildReplayWebAppBundlesInfo() }

    /**
     * Missing bundle info gives a size of 0 and null bundles. A missing map, or one with no
     * DYNAMIC_FACE entry, gives null face resources.
     */
    private fun buildReplayWebAppBundlesInfo(): ReplayWebAppBundlesInfo {
        return ReplayWebAppBundlesInfo(
                episodeId,
                webAppBundleInfo?.offlineSizeInByte ?: 0,
                replayConfig,
                webAppBundleInfo?.webAppBundles,
                busiType2DownloadUriReferencesMap?.get(RoomResourceType.DYNAMIC_FACE.busiType),
                replayConfig?.webAppBundleRepairs)
    }
}
