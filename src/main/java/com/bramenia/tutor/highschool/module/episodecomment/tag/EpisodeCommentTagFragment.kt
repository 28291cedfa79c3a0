/*
 * Thin forwarder to CommentFragmentRouterImpl. It returns that router's fragment class and builds
 * the router's arguments, guarding only against a missing episode.
 */
package com.bramenia.tutor.highschool.module.episodecomment.tag

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bramenia.tutor.highschool.module.episodecomment.fragmentroute.CommentFragmentRouterImpl
import com.bramenia.tutor.model.comment.Comment
import com.bramenia.tutor.model.common.episode.Episode

/**
 * The comment page on which the student rates an episode and picks its tags, as the lesson home
 * opens it: the page and its arguments come from the registered comment router, the same one the
 * lesson report uses.
 */
object EpisodeCommentTagFragment {

    /**
     * The class is fetched from the router on every call, so this object holds no fragment state.
     */
    @JvmStatic
    fun getFragmentClass(): Class<out Fragment> = CommentFragmentRouterImpl.getFragmentClass()

    /**
     * Without an episode there is nothing to comment on, so the arguments carry none and the page
     * has no episode to show.
     */
    @JvmStatic
    fun createArguments(episode: Episode?, comment: Comment?): Bundle =
        if (episode != null) CommentFragmentRouterImpl.createArguments(episode, comment) else Bundle()
}
