/*
 * Supplies the comment fragment class and builds its arguments from an episode and an optional
 * earlier comment.
 */
package com.bramenia.tutor.highschool.module.episodecomment.fragmentroute

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.bramenia.tutor.model.comment.Comment
import com.bramenia.tutor.model.common.episode.Episode

interface CommentFragmentRouter {
    fun getFragmentClass(): Class<out Fragment>
    fun createArguments(episode: Episode, comment: Comment?): Bundle
}
