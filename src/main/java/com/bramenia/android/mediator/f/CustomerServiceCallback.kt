/*
 * Lifecycle hooks for a customer service session returned by CustomerServiceProvider.getSession.
 */
package com.bramenia.android.mediator.f

interface CustomerServiceCallback {

    fun onStart()

    fun onStop()

    fun onDestroy()

}
