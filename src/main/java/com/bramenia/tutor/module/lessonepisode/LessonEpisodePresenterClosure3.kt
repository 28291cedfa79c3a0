/*
 * Error counterpart of LessonEpisodePresenterClosure2: for any error, including a null one, it
 * reports CommentQualification(true, false) to the LegacyCallback and returns true.
 */
package com.bramenia.tutor.module.lessonepisode

import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.ErrorCallback
import com.bramenia.tutor.infra.legacy.callback.LegacyCallback
import com.bramenia.tutor.module.episode.base.model.CommentQualification

internal class LessonEpisodePresenterClosure3 internal constructor(private val presenter: LessonEpisodePresenter, private val callback: LegacyCallback) : ErrorCallback {
    override fun onError(e: NetApiException?): Boolean {
        callback.onResult(CommentQualification(true, false))
        return true
    }
}
