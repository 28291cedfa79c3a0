/*
 * Contract that hands out the offline screen as a Fragment class instead of an instance, so the
 * user centre creates and hosts the page itself.
 */
package com.bramenia.android.mediator.offlinecache

import androidx.fragment.app.Fragment

/**
 * What the offline download module offers other screens: its home screen, which the user centre
 * opens. The module registers its implementation with ServiceLocator.register; until then
 * ServiceLocator.getOfflineCacheApi() answers null.
 */
interface OfflineCacheApi {
    fun getOfflineCacheFragmentClass(): Class<out Fragment>
}
