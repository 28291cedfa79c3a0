/*
 * Gathers what the replay's web app side needs into one Gson-mapped value, with two fields renamed
 * to replayConfigVO and dynamicEmojis.
 */
package com.vallenix.tutor.live.common.data.episode

import com.vallenix.tutor.live.common.data.BaseData
import com.vallenix.tutor.live.download.webapp.WebAppBundle
import com.vallenix.tutor.live.module.roomresource.data.RoomResource
import com.google.gson.annotations.SerializedName

/**
 * As a data class, it compares and copies by all six fields.
 */
data class ReplayWebAppBundlesInfo(

        val episodeId: Int,

        val offlineSizeInByte: Int,

        @SerializedName("replayConfigVO")
        val replayConfig: ReplayConfig?,

        val webAppBundles: List<WebAppBundle>?,

        @SerializedName("dynamicEmojis")
        val dynamicFaceResources: List<RoomResource>?,

        val webAppBundleRepairs: List<WebAppBundle>? = null)
    : BaseData()
