/*
 * A bundle list can be iterated directly, yielding its webAppBundles in list order.
 */
package com.vallenix.tutor.live.download.webapp

/**
 * 描述需要下载的WebApp。
 */
interface WebAppBundleList : Iterable<WebAppBundleInfo> {

    val webAppBundles: List<WebAppBundleInfo>

    override fun iterator(): Iterator<WebAppBundleInfo> = webAppBundles.iterator()
}
