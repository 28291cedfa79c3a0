/*
 * Tells whether a bundle list belongs to the current download page.
 */
package com.vallenix.tutor.live.download.webapp

interface CurrentPageChecker {
    fun isCurrentPageWebAppBundles(webAppBundles: WebAppBundleList): Boolean
}
