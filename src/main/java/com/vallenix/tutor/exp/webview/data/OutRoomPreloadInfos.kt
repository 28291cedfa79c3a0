/*
 * Carries one preload list: web app bundles, optional static resources and an update time.
 */
package com.vallenix.tutor.exp.webview.data

import com.vallenix.tutor.common.model.BaseData
import com.vallenix.tutor.live.download.webapp.WebAppBundle

data class OutRoomPreloadInfos(
    val updateTime: Long,
    val webAppBundles: List<WebAppBundle>,
    val staticResources: List<StaticResource>?
) : BaseData()
