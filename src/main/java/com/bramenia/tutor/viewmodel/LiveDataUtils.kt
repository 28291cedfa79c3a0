/*
 * Gives Java and Kotlin callers several equal ways to expose a MutableLiveData as LiveData and to
 * wrap a value in an Event. Every exposing variant returns the same object, only upcast and not
 * copied, so observers of the result see every later write to the source. createFactory builds a
 * ViewModelProvider.Factory from a lambda, so view models that need constructor arguments can
 * still come from a ViewModelProvider.
 */
package com.bramenia.tutor.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Helpers that hand a view model's mutable sources out as read-only LiveData, and wrap values in
 * one-shot [Event]s.
 */
object LiveDataUtils {

    /** The source itself, typed as a read-only LiveData. */
    @JvmStatic
    fun <T> toLiveData(source: MutableLiveData<T>): LiveData<T> = source

    /** Same as [toLiveData]. */
    @JvmStatic
    fun <T> asLiveData(source: MutableLiveData<T>): LiveData<T> = source

    /** Wraps [value] in an event that observers handle once. */
    @JvmStatic
    fun <T> toEvent(value: T): Event<T> = Event(value)

    /** A factory that makes every requested view model with [creator]. */
    @JvmStatic
    fun <VM : ViewModel> createFactory(creator: () -> VM): ViewModelProvider.Factory =
        object : ViewModelProvider.Factory {
            // The cast is unchecked because T is erased. If a caller requests a class other than
            // the one the lambda builds, the ClassCastException surfaces where the caller uses the
            // result, not here.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = creator() as T
        }
}

/** This source, typed as a read-only LiveData. */
fun <T> MutableLiveData<T>.asLiveData(): LiveData<T> = this

/** This source, typed as a read-only LiveData. */
fun <T> MutableLiveData<T>.toLiveData(): LiveData<T> = this

/** This source, typed as a read-only LiveData. */
fun <T> MutableLiveData<T>.readOnly(): LiveData<T> = this

/** This source, typed as a read-only LiveData. */
fun <T> MutableLiveData<T>.asReadOnly(): LiveData<T> = this

/** This source, typed as a read-only LiveData. */
fun <T> MutableLiveData<T>.wrap(): LiveData<T> = this

/** This source, typed as a read-only LiveData. */
fun <T> MutableLiveData<T>.asImmutableLiveData(): LiveData<T> = this

/** Wraps this value in an event that observers handle once. */
fun <T> T.toEvent(): Event<T> = Event(this)

/** Wraps this value in an event that observers handle once. */
fun <T> T.asEvent(): Event<T> = Event(this)

/** Wraps [value] in an event that observers handle once. */
fun <T> eventOf(value: T): Event<T> = Event(value)
