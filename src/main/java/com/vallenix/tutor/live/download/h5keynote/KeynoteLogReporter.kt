/*
 * Logs how long one keynote download took, along with the downloaded file's size in KB. It sends
 * the event through the resource logger or the player-file logger, depending on the argument's
 * detail type.
 */
package com.vallenix.tutor.live.download.h5keynote

class KeynoteLogReporter(private val episodeId: Int) {
    private val logHelper = H5KeynoteLogHelper(episodeId)

    fun reportDownloadTime(resourceArg: ResourceArg, time: String) {
        // Arguments that are not KeynoteResourceArg are ignored, and so are detail types other
        // than the two below.
        resourceArg as? KeynoteResourceArg ?: return

        when(resourceArg.type) {
            ResourceArg.ResourceDetailType.H5_RESOURCE -> {
                logHelper.logResourceEvent(H5KeynoteLogHelper.H5KeynoteLogType.RESOURCE_DOWNLOAD_TIME,
                        time,
                        resourceArg.resourceId ?: "",
                        KeynoteFileSizes.getFileSizeKb(resourceArg.targetPath))
            }
            ResourceArg.ResourceDetailType.H5_PLAYER -> {
                logHelper.logPlayerFileEvent(H5KeynoteLogHelper.H5KeynoteLogType.PLAYER_DOWNLOAD_TIME,
                        time,
                        resourceArg.playerFileName ?: "",
                        KeynoteFileSizes.getFileSizeKb(resourceArg.targetPath))
            }
            else -> {
            }
        }
    }
}
