/*
 * Bridges a SuccessCallback to a LegacyCallback by casting the success data to
 * CommentQualification and passing it to callback.onResult.
 */
package com.bramenia.tutor.module.lessonepisode

import com.bramenia.tutor.infra.api.callback.SuccessCallback
import com.bramenia.tutor.infra.legacy.callback.LegacyCallback
import com.bramenia.tutor.module.episode.base.model.CommentQualification

internal class LessonEpisodePresenterClosure2(private val presenter: LessonEpisodePresenter, private val callback: LegacyCallback) : SuccessCallback {
    override fun onSuccess(data: Any) {
        callback.onResult(data as CommentQualification)
    }
}
