/*
 * Loads the episode on a background thread. onPreExecute shows loading, doInBackground resolves
 * the lesson id if needed and fetches the episode, and onPostExecute shows content or an error and
 * calls one of the two callbacks. Exceptions are returned as values, not thrown, so the result's
 * type tells success from failure.
 */
package com.bramenia.tutor.module.lessonepisode

import android.os.AsyncTask
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.ErrorCallback
import com.bramenia.tutor.infra.api.callback.SuccessCallback
import com.bramenia.tutor.model.common.episode.Episode

/**
 * async task to get episode.
 */
internal class LessonEpisodePresenterClosure6 internal constructor(private val presenter: LessonEpisodePresenter, private val successCallback: SuccessCallback, private val errorCallback: ErrorCallback) : AsyncTask<Void, Int, Any?>() {

    override fun doInBackground(vararg params: Void): Any? {
        return fetchEpisode()
    }

    override fun onPreExecute() {
        super.onPreExecute()
        presenter.loading.showLoading()
    }

    private fun fetchEpisode(): Any? {
        return try {
            // A lessonId of 0 starts a lesson lookup first, and its id is stored on the presenter
            // before `access$7700` runs.
            if (presenter.lessonId == 0) {
                // A null lesson ends the task with null, which onPostExecute handles as an error.
                val lesson = LessonEpisodePresenter.`access$7500`(presenter) ?: return null
                presenter.lessonId = lesson.id
            }
            LessonEpisodePresenter.`access$7700`(presenter)
        } catch (e: Exception) {
            e
        }
    }

    override fun onPostExecute(o: Any?) {
        super.onPostExecute(o)
        if (o is Episode) {
            presenter.loading.showContent()
            successCallback.onSuccess(o)
        } else {
            presenter.loading.showError("failed")
            // Anything that is not a NetApiException, such as null or another exception, reaches
            // errorCallback as null.
            errorCallback.onError(o as? NetApiException)
        }

    }
}
