/*
 * Callbacks reporting one resource download's outcome by resource key.
 */
package com.vallenix.tutor.live.module.roomresource.download

interface DownloadListener {
    fun onSuccess(key: String)
    fun onFailure(key: String)
}
