/*
 * Completes keynote loading: the view always gets the presenter's episode and the already loaded
 * pages, plus the lesson keynotes on success or null on failure.
 */
package com.bramenia.tutor.module.lessonepisode

import com.bramenia.tutor.infra.api.retrofit.RetrofitCallback
import com.bramenia.tutor.infra.api.retrofit.RetrofitException
import com.bramenia.tutor.module.lessonepisode.model.KeynotePage

internal class LessonEpisodePresenterClosure10 internal constructor(private val presenter: LessonEpisodePresenter, private val pages: List<KeynotePage>) : RetrofitCallback() {
    override fun onSuccess(data: Any) {
        // Star-projected cast, so element types are not checked here.
        val lessonKeynotes = data as List<*>
        presenter.view.showKeynotes(presenter.episode, pages, lessonKeynotes)
    }

    override fun onFailure(exception: RetrofitException) {
        presenter.view.showKeynotes(presenter.episode, pages, null)
    }
}
