/*
 * Ties a bundle list to its target directory, download callback, options and optional verifier,
 * and delegates the list's own members to the wrapped list. Two resources count as equal when they
 * share a directory and hold the same number of bundles. In addition, every unzip directory name
 * in the other resource must appear in this one.
 */
package com.vallenix.tutor.live.download.webapp

import com.vallenix.tutor.live.download.FileVerifier

class WebAppResource @JvmOverloads constructor(val webAppDir: String,
                     val realResource: WebAppBundleList,
                     val downloadListener: WebAppDownloadCallback?,
                     val downloadOptions: WebAppDownloadListener?,
                     val downloadConfig: FileVerifier? = null) : WebAppBundleList by realResource {

    var listener: CurrentPageChecker? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as WebAppResource

        if (webAppDir != other.webAppDir) return false
        if (webAppBundles.size != other.webAppBundles.size) return false

        // Compared as name lists regardless of order; duplicate names can let lists that differ
        // still pass.
        val dirNames = webAppBundles.map{x -> x.unZipDirName}
        val otherDirNames = other.webAppBundles.map{x -> x.unZipDirName}
        return dirNames.containsAll(otherDirNames)
    }

    override fun hashCode(): Int {
        var hash = webAppDir.hashCode()
        // Summing the names makes the hash independent of bundle order, matching equals.
        webAppBundles.forEach { hash += it.unZipDirName.hashCode() }
        return hash
    }

}
