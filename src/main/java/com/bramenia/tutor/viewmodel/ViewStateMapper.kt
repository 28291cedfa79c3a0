/*
 * Two map overloads, picked by argument type at compile time: a MutableLiveData is upcast, and any
 * other value is wrapped.
 */
package com.bramenia.tutor.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Maps a view model's state for its views: a mutable source to the read-only LiveData the views
 * observe, and a one-off value to an [Event] handled once.
 */
object ViewStateMapper {

    @JvmStatic
    fun <T> map(source: MutableLiveData<T>): LiveData<T> = source

    /**
     * A LiveData that isn't typed as mutable resolves here and is wrapped in an Event.
     */
    @JvmStatic
    fun <T> map(value: T): Event<T> = Event(value)
}
