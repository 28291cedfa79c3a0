/*
 * Downloads every valid room resource and marks the unit finished once each one has reported
 * success. startDownload seeds resourceStates with false for each valid key, then enqueues the
 * whole list with one shared listener that sets entries to true. checkAllDownloaded ANDs all the
 * states to decide when the unit is finished. A failure reports an error with reset as its action.
 * getTotalSize sums the zip sizes of the same valid resources.
 */
package com.vallenix.tutor.live.replay.unit.download

import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.common.util.FileUtils2
import com.vallenix.tutor.live.module.roomresource.data.RoomResource
import com.vallenix.tutor.live.module.roomresource.download.DownloadListener
import com.vallenix.tutor.live.module.roomresource.download.RoomResourceDownloader
import com.vallenix.tutor.live.module.roomresource.download.RoomResourceFiles
import com.vallenix.tutor.live.replay.ReplayDownloadHelper
import com.vallenix.tutor.live.replay.unit.AbstractReplayDownloadTask
import java.io.IOException

class DynamicFaceDownloadUnit(assist: ReplayDownloadHelper) : AbstractReplayDownloadTask(assist) {
    /**
     * Only keys seeded by startDownload are tracked, and a value turns true when that key
     * succeeds.
     */
    private val resourceStates = mutableMapOf<String, Boolean>()

    private val resourceDownloadListener = object : DownloadListener {
        override fun onSuccess(resourceKey: String) {

            // Callbacks for unseeded keys are ignored, which also keeps the map non-empty when
            // checkAllDownloaded reduces it.
            if (!resourceStates.containsKey(resourceKey)) {
                return
            }

            resourceStates[resourceKey] = true

            checkAllDownloaded()

        }

        override fun onFailure(resourceKey: String) {


            if (!resourceStates.containsKey(resourceKey)) {
                return
            }

            resourceStates[resourceKey] = resourceStates[resourceKey] ?: false
            reportError(LiveAndroid.ErrorType.unknown, getErrorLogEvent()) { reset() }
        }
    }

    override fun run() {
        startDownload()
    }

    override fun startDownload() {
        // A null resource list, or one with no valid entries, finishes the unit without
        // downloading.
        val roomResource = assist.roomResources?.filter { it.isValid() }
        if (roomResource.isNullOrEmpty()) {
            markFinished()
            return
        }


        for (resource in roomResource) {
            resourceStates[resource.key] = false
        }

        RoomResourceDownloader.enqueueAll(roomResource, resourceDownloadListener)


    }

    private fun checkAllDownloaded() {
        if (isFinished()) {
            return
        }

        // With states {a=true, b=false} this yields false, so the unit keeps waiting for b.
        if (resourceStates.values.reduce { left, right -> left && right }) {
            markFinished()
        }
    }

    override fun reset() {

    }

    override fun getTotalSize(): Long {
        return assist.roomResources?.filter { it.isValid() }?.sumOf { getResourceSize(it) } ?: 0L
    }

    private fun getResourceSize(resource: RoomResource): Long {
        var resourceSize = 0L
        try {
            // An IOException counts this resource as 0 bytes instead of failing the whole sum.
            resourceSize = FileUtils2.getFileLength(RoomResourceFiles.getZipFileFor(resource))
        } catch (e: IOException) {
            return 0L
        }
        return resourceSize

    }

    override fun getErrorLogEvent(): String {
        return "DynamicFaceError"
    }
}
