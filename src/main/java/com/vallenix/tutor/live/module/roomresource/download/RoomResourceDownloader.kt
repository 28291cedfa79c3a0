/*
 * Entry points for fetching room resources. The load methods ask the server for resource metadata,
 * and their callbacks queue the downloads, while the enqueue methods queue known resources
 * directly. Every path ends in enqueueResource, which wraps a resource in a
 * RoomResourceDownloadTask that shares one DownloadContext and hands it to DownloadManager2. The
 * clear and remove methods delete downloaded files through RoomResourceFiles.
 */
package com.vallenix.tutor.live.module.roomresource.download

import com.vallenix.tutor.live.download.DownloadContext
import com.vallenix.tutor.live.download.DownloadManager2
import com.vallenix.tutor.live.download.DownloadPriority
import com.vallenix.tutor.live.module.roomresource.data.RoomResource
import com.vallenix.tutor.live.module.roomresource.data.RoomResourceList
import com.vallenix.tutor.live.module.roomresource.data.RoomResourceType
import retrofit2.Call

object RoomResourceDownloader {

    private val downloadContext = DownloadContext()

    @JvmStatic
    fun enqueueByType(map: Map<Int, List<RoomResource>>?) {
        // Only DYNAMIC_FACE and SHORTCUT_CHAT lists are queued, at LOW priority with no listener;
        // lists under any other key are skipped.
        map ?: return
        map.filterKeys {
            it == RoomResourceType.DYNAMIC_FACE.busiType ||
                    it == RoomResourceType.SHORTCUT_CHAT.busiType
        }.forEach { (_, list) ->
            enqueueList(list, DownloadPriority.LOW, null)
        }
    }

    fun enqueueAll(list: List<RoomResource>?, listener: DownloadListener?) {
        enqueueList(list, DownloadPriority.HIGH, listener)
    }

    /**
     * A null list does nothing. Invalid resources are dropped before queueing, so the listener
     * hears nothing about them.
     */
    private fun enqueueList(list: List<RoomResource>?, priority: DownloadPriority, listener: DownloadListener?) {
        list ?: return
        list.filter { it.isValid() }.forEach { enqueueResource(it, priority, listener) }
    }

    internal fun enqueueResource(
        resource: RoomResource,
        priority: DownloadPriority,
        listener: DownloadListener?) {
        DownloadManager2.enqueue(RoomResourceDownloadTask(resource, priority, downloadContext, listener))
    }

    /**
     * The result is Unit; outcomes arrive only through ResourceCallback, which starts the
     * download.
     */
    fun loadByKey(key: String, busiType: Int) =
        RoomResourceClient.getResourceByKey(key, busiType).enqueue(ResourceCallback())

    fun loadResourceList(busiType: Int) =
        RoomResourceClient.getResourceList(busiType).enqueueCall()

    fun loadReplayResourceList(busiType: Int) =
        RoomResourceClient.getReplayResourceList(busiType).enqueueCall()

    private fun Call<RoomResourceList>.enqueueCall() {
        enqueue(ResourceListCallback())
    }

    /**
     * The downloaded files are the cache: clearing a busi type deletes all of its keys' versions.
     */
    fun clearCache(busiType: Int) = RoomResourceFiles.deleteFile(RoomResourceFiles.getBusiTypeDir(busiType))

    /**
     * Delegates to removeResource. getVersionDir creates the directory if it is absent, just
     * before it is deleted, and throws IOException for an unknown busi type.
     */
    fun clearCache(key: String, busiType: Int) = removeResource(key, busiType)

    /**
     * Deletes every stored version of the key, so the next load downloads it again.
     */
    fun removeResource(key: String, busiType: Int) = RoomResourceFiles.deleteFile(RoomResourceFiles.getVersionDir(key, busiType))

    /**
     * All tasks share one DownloadContext, so the queued downloads of every busi type are cancelled.
     */
    fun cancelDownloads(busiType: Int) = DownloadManager2.cancelAll(downloadContext)

}
