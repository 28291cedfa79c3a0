/*
 * Collects EventBuilder edits through chained with-calls, then applies them at dispatch in the
 * order added, inside the build lambda given to the constructor.
 */
package com.bramenia.android.track

class Request2(private val buildAction: (EventBuilder.() -> String?) -> Unit) {
    /**
     * Not cleared by dispatch, so a second dispatch replays every stored edit.
     */
    private val actions = ArrayList<EventBuilder.() -> Unit>()

    fun withException(exception: Throwable): Request2 {
        actions.add { setException(exception) }
        return this
    }

    fun withString(key: String, value: String?) : Request2 {
        actions.add { putExtra(key, value) }
        return this
    }

    fun withBoolean(key: String, value: Boolean) : Request2 {
        actions.add { putExtra(key, value) }
        return this
    }

    fun withInt(key: String, value: Int) : Request2{
        actions.add { putExtra(key, value) }
        return this
    }

    fun withLong(key: String, value: Long) : Request2{
        actions.add { putExtra(key, value) }
        return this
    }

    fun dispatch() {
        buildAction {
            actions.forEach {
                it.invoke(this)
            }
            // Returning null means this lambda sets no message itself.
            null
        }
    }
}
