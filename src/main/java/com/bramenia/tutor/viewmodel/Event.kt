package com.bramenia.tutor.viewmodel

/**
 * Event only handled once by a `LiveData`.
 */
class Event<T>(private val content: T) {
    /**
     * Not synchronized, so two concurrent readers could both receive the content.
     */
    private var hasBeenHandled = false

    /**
     * Returns content if it has not already been handled.
     * @return content or null.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            // Set before returning, so every later call yields null for this instance.
            hasBeenHandled = true
            content
        }
    }

    /**
     * Returns content, even if it's already been handled.
     */
    fun peekContent() : T = content
}
