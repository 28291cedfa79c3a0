/*
 * Declares a source of uri routers and of lesson Bundles built from keyfrom or from a channel and
 * group.
 */
package com.bramenia.android.mediator.lesson

import android.os.Bundle
import com.bramenia.android.mediator.uri.UriRouter

interface LessonBundleSource {
    fun getItems(): List<UriRouter>
    fun buildBundleFromKeyfrom(keyfrom: String): Bundle
    fun buildBundle(channel: Int, group: Int): Bundle
}
