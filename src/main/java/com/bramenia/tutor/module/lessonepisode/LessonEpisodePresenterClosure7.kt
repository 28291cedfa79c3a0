/*
 * Gson TypeToken that captures List<LessonEpisodePresenter.LessonProduct>, so the element type
 * survives at runtime.
 */
package com.bramenia.tutor.module.lessonepisode

import com.google.gson.reflect.TypeToken

internal class LessonEpisodePresenterClosure7(private val presenter: LessonEpisodePresenter) : TypeToken<List<LessonEpisodePresenter.LessonProduct>>()
