/*
 * Loads the episode when the network is available and sends the comment qualification result back
 * through CommentQualificationCallback. That callback reads this object's public owner and episode
 * fields to call owner.onCommentQualified. When offline, a network error toast is shown instead.
 */
package com.bramenia.tutor.module.lessonhome.lessonhome.view

import com.bramenia.android.common.network.NetworkHelper
import com.bramenia.android.common.util.ColorResources
import com.bramenia.android.common.util.ToastHelper
import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.module.lessonepisode.comment.EpisodeLoader
import com.bramenia.tutor.module.lessonhome.LessonHomeResources

internal class LessonHomeViewClosure8(val owner: LessonHomeView, val episode: Episode) : () -> Unit {

    override fun invoke() {
        if (NetworkHelper.isAvailable()) {
            EpisodeLoader.load(episode, owner.fragment, CommentQualificationCallback(this@LessonHomeViewClosure8))
        } else {
            ToastHelper.show(ColorResources.getString(LessonHomeResources.Strings.tutor_api_net_error))
        }
    }
}
