/*
 * Base view model that is also a coroutine scope: coroutines launched from it run on the main
 * dispatcher under one job, which is cancelled when the view model is cleared.
 */
package com.bramenia.tutor.viewmodel

import androidx.lifecycle.ViewModel as ArchViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

open class ViewModel private constructor(private val dispatcher: CoroutineDispatcher) : ArchViewModel(), CoroutineScope {

    constructor() : this(Dispatchers.Main)

    private val job = Job();

    /**
     * Every launched coroutine becomes a child of the same job, so cancelling it in onCleared
     * stops them all.
     */
    override val coroutineContext: CoroutineContext
        get() = job + dispatcher

    public override fun onCleared() {
        super.onCleared()
        job.cancel();
    }

}
