/*
 * Registers the route handlers for the lesson overview and past replay pages. It also builds the
 * argument bundles that carry a "keyfrom" string tagging where the user came from.
 */
package com.bramenia.tutor.module.lessonoverview.mediator

import android.os.Bundle
import com.bramenia.android.mediator.lesson.LessonBundleSource
import com.bramenia.android.mediator.uri.UriRouter
import com.bramenia.tutor.highschool.module.lessonoverview.router.PastReplayRouteHandler
import com.bramenia.tutor.module.lessonoverview.overview.route.LessonOverviewRouteHandler

class LessonOverviewMediator : LessonBundleSource {
    /**
     * Each call returns new handler instances.
     */
    override fun getItems(): List<UriRouter> =
        listOf(LessonOverviewRouteHandler(), PastReplayRouteHandler())

    override fun buildBundleFromKeyfrom(keyfrom: String): Bundle {
        return Bundle().also {
            // A blank keyfrom gives an empty bundle with no "keyfrom" key.
            if (!keyfrom.isNullOrBlank()) {
                it.putString("keyfrom", keyfrom)
            }
        }
    }

    override fun buildBundle(channel: Int, group: Int): Bundle {
        return Bundle().also {
            // For example, channel 3 with group 0 gives "channel3", and group 5 gives
            // "channel3_group5". Zero or negative groups add nothing.
            val keyFrom = StringBuilder("channel${channel}").apply {
                if (group > 0) {
                    append("_group${group}")
                }
            }
            it.putString("keyfrom", keyFrom.toString())
        }
    }
}
