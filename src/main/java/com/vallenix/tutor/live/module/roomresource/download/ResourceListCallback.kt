/*
 * Handles the reply to a resource-list lookup by queueing every listed resource at HIGH priority
 * without a listener. Network failures and a null body do nothing.
 */
package com.vallenix.tutor.live.module.roomresource.download

import com.vallenix.tutor.live.download.DownloadPriority
import com.vallenix.tutor.live.module.roomresource.data.RoomResourceList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ResourceListCallback : Callback<RoomResourceList> {

    override fun onFailure(call: Call<RoomResourceList>, t: Throwable) {
        // empty
    }

    override fun onResponse(call: Call<RoomResourceList>, response: Response<RoomResourceList>) {
        val resourceList = response.body() ?: return
        // Entries are not validity-checked here; each task ends early on its own if its resource
        // is invalid.
        resourceList.resources.forEach {
            RoomResourceDownloader.enqueueResource(it, DownloadPriority.HIGH, null)
        }
    }

}
