/*
 * Pairs the offline size in bytes with the bundle list that ReplayInfo reads.
 */
package com.vallenix.tutor.live.common.data.episode

import com.vallenix.tutor.live.common.data.BaseData
import com.vallenix.tutor.live.download.webapp.WebAppBundle

class WebAppBundleInfo(
        val offlineSizeInByte: Int,
        val webAppBundles: List<WebAppBundle>?)
    : BaseData()
