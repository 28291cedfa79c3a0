/*
 * Extends a bundle list with the web app's id, version, reuse flag and builders for local load and
 * preload URLs.
 */
package com.vallenix.tutor.live.download.webapp

interface WebAppInfo2 : WebAppBundleList {

    // webAppId
    val webAppId: Int

    // webApp版本
    val webAppVersion: Int

    val isReuseSupported: Boolean

    fun getLocalLoadUrl(dirName: String, urlParam: StringBuilder): String

    val finalLoadUrl: String?

    fun getLocalPreloadUrl(dirName: String, urlParam: StringBuilder): String?
}
