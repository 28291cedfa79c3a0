package com.bramenia.android.mediator.lesson

import android.os.Bundle
import com.bramenia.android.mediator.uri.UriRouter

class EmptyLessonBundleSource : LessonBundleSource {

    override fun getItems(): List<UriRouter> = emptyList()

    /**
     * Both builders return an empty Bundle, ignoring keyfrom, the channel and the group.
     */
    override fun buildBundleFromKeyfrom(keyfrom: String): Bundle = Bundle()

    override fun buildBundle(channel: Int, group: Int): Bundle = Bundle()
}
