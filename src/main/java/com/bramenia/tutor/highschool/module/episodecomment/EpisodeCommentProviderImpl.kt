/*
 * Supplies the comment router with EpisodeCommentFragment as the fragment class, and with argument
 * bundles built by that fragment's own factory.
 */
package com.bramenia.tutor.highschool.module.episodecomment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bramenia.tutor.highschool.module.episodecomment.fragmentroute.CommentFragmentRouter
import com.bramenia.tutor.model.comment.Comment
import com.bramenia.tutor.model.common.episode.Episode

class EpisodeCommentProviderImpl : CommentFragmentRouter {
    override fun getFragmentClass(): Class<out Fragment> = EpisodeCommentFragment::class.java

    /**
     * replyComment may be null; it is passed on unchanged together with the episode.
     */
    override fun createArguments(episode: Episode, replyComment: Comment?): Bundle {
        return EpisodeCommentFragment.createArguments(episode, replyComment)
    }
}
