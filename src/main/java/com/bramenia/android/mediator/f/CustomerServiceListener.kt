/*
 * Callback passed to getSession. Its onResult delivers an unread count and a show flag.
 */
package com.bramenia.android.mediator.f

interface CustomerServiceListener {

    fun onResult(unread: Int, show: Boolean)

}
