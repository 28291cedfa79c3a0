/*
 * Builds a resource URL message from a static resource by appending its path to each of its hosts.
 */
package com.vallenix.tutor.exp.webview.data

import com.vallenix.tutor.live.jsinterface.webappdata.ResourceUrlMessage

fun StaticResource.toWebDownloadFile(): ResourceUrlMessage? {
    // A null or empty path or host list gives null instead of a message.
    if (downloadPath.isNullOrEmpty() || downloadHosts.isNullOrEmpty()) {
        return null
    }
    val downloadUrls = downloadHosts?.map { it + downloadPath }
    return ResourceUrlMessage().apply {
        if (downloadUrls?.isNotEmpty() == true) {
            url = downloadUrls[0]
        }
        // Hosts [a, b] with path /x give url a/x and alternativeUrls [b/x], and a null resourceId
        // becomes an empty uniqueId.
        if (downloadUrls?.size ?: 0 > 1) {
            alternativeUrls = downloadUrls!!.subList(1, downloadUrls.size)
        }
        uniqueId = resourceId.orEmpty()
    }
}
