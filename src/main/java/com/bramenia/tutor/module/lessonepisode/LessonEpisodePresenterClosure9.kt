/*
 * Keynote page request callback: KeynotePageConverter parses the response into pages, and both
 * success and failure end in `access$6500` with the presenter's episodeId, passing the pages or
 * null.
 */
package com.bramenia.tutor.module.lessonepisode

import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.CallbackWrapper
import com.bramenia.tutor.infra.api.callback.DefaultCallback
import com.bramenia.tutor.module.lessonepisode.model.KeynotePage

internal class LessonEpisodePresenterClosure9(private val presenter: LessonEpisodePresenter) : DefaultCallback() {
    override fun onSuccess(data: Any) {
        @Suppress("unchecked_cast")
        LessonEpisodePresenter.`access$6500`(presenter, presenter.episodeId, data as List<KeynotePage>)
    }

    override fun createConverter(): CallbackWrapper.Converter<List<KeynotePage>> {
        // The converter receives this callback as its constructor argument.
        return KeynotePageConverter(this)
    }

    override fun onFailure(e: NetApiException): Boolean {
        LessonEpisodePresenter.`access$6500`(presenter, presenter.episodeId, null)
        // Returns true after reporting the failure with null pages.
        return true
    }
}
