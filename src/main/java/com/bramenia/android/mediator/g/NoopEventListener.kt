/*
 * EpisodeProvider whose onStart and onStop both return immediately with no side effects.
 */
package com.bramenia.android.mediator.g

class NoopEventListener : EpisodeProvider {

    override fun onStart() {
    }

    override fun onStop() {
    }

}
