/*
 * Handles the reply to a single-resource lookup. A non-null body that passes isValid is queued for
 * download at IMMEDIATELY priority with no listener, so nobody is told the result. Network
 * failures and null or invalid bodies are dropped without any action.
 */
package com.vallenix.tutor.live.module.roomresource.download

import com.vallenix.tutor.live.download.DownloadPriority
import com.vallenix.tutor.live.module.roomresource.data.RoomResource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ResourceCallback : Callback<RoomResource> {

    override fun onFailure(call: Call<RoomResource>, t: Throwable) {
        // empty
    }

    override fun onResponse(call: Call<RoomResource>, response: Response<RoomResource>) {
        val resource = response.body()
        if (resource != null && resource.isValid()) {
            RoomResourceDownloader.enqueueResource(resource, DownloadPriority.IMMEDIATELY, null)
        }
    }

}
