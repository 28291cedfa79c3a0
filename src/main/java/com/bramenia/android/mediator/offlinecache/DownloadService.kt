/*
 * Contract with two calls and no state query; because pause and resume return nothing, callers
 * cannot tell whether a download was running.
 */
package com.bramenia.android.mediator.offlinecache

/**
 * The app's shared downloads, which the live module's keynote preloader pauses while there is no
 * Wi-Fi and resumes when it comes back. [IdleDownloadService] answers while no module registers one.
 */
interface DownloadService {
    fun pause()

    fun resume()
}

/** No downloader is registered, so there is nothing to pause or resume. */
class IdleDownloadService : DownloadService {
    override fun pause() = Unit

    override fun resume() = Unit
}
