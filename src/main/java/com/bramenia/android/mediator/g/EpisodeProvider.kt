/*
 * Start and stop hooks. NoopEventListener implements both with empty bodies.
 */
package com.bramenia.android.mediator.g

interface EpisodeProvider {

    fun onStart()

    fun onStop()

}
