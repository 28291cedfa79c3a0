/*
 * Forwards both router calls to a CommentFragmentRouter implementation that ServiceLocator
 * resolves once, when this object initializes.
 */
package com.bramenia.tutor.highschool.module.episodecomment.fragmentroute

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.model.comment.Comment
import com.bramenia.tutor.model.common.episode.Episode

object CommentFragmentRouterImpl : CommentFragmentRouter {
    private val router= ServiceLocator.resolve(CommentFragmentRouter::class.java)
    /**
     * When nothing was resolved, it falls back to a plain Fragment class here and an empty Bundle
     * below.
     */
    override fun getFragmentClass(): Class<out Fragment> {
        return router?.getFragmentClass()?:Fragment::class.java
    }

    override fun createArguments(episode: Episode, comment: Comment?): Bundle {
        return router?.createArguments(episode, comment)?: Bundle()
    }

}
