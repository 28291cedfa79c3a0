package com.bramenia.tutor.module.offlinecache

import com.zensazo.tutor.R

/**
 * Resource ids of the offline cache module, each the id the app's generated R holds under the
 * same name.
 */
object OfflineCacheStrings {

    object string {
        @JvmField val tutor_offline_cache_use_mobile_network = R.string.tutor_offline_cache_use_mobile_network
    }
}
