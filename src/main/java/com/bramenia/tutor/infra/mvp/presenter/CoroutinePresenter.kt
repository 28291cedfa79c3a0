/*
 * Makes an attachable presenter a coroutine scope whose coroutines run on the main dispatcher
 * under a job renewed on each attach.
 */
package com.bramenia.tutor.infra.mvp.presenter

import com.bramenia.tutor.infra.mvp.view.MvpView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/**
 * 协程承载的presenter
 */
interface CoroutinePresenter<V : MvpView> : AttachablePresenter<V>, CoroutineScope {
    var job: Job
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    override fun attachView(view: V) {
        super<AttachablePresenter>.attachView(view)
        // A new Job each attach, since a cancelled job cannot start further coroutines.
        job = Job()
    }

    override fun detachView(view: V) {
        super<AttachablePresenter>.detachView(view)
        // Runs even when the identity check above kept the view reference.
        job.cancel()
    }
}
