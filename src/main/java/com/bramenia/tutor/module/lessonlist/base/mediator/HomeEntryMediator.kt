/*
 * Registers the lesson channel home page: it provides one route handler, names the fragment class
 * to show, and on clear() empties the channels kept in UserChannelStore.
 */
package com.bramenia.tutor.module.lessonlist.base.mediator

import androidx.fragment.app.Fragment
import com.bramenia.android.mediator.fragment3.FragmentProvider
import com.bramenia.android.mediator.uri.UriRouter
import com.bramenia.tutor.module.lessonlist.base.home.LessonChannelsFragment
import com.bramenia.tutor.module.lessonlist.base.home.UserChannelStore
import com.bramenia.tutor.module.lessonlist.base.presenter.LessonGroupRouteHandler

class HomeEntryMediator: FragmentProvider {

    override fun getItems(): List<UriRouter> {
        return listOf(LessonGroupRouteHandler())
    }

    override fun getFragmentClass(): Class<out Fragment> {
        return LessonChannelsFragment::class.java
    }

    /**
     * The stored channels live outside the fragment, so clearing them here resets the data the
     * next fragment will load.
     */
    override fun clear() {
        UserChannelStore.clearChannels()
    }
}
