/*
 * Implements VideoNavigator with an empty tag and keeps every method's empty default.
 */
package com.bramenia.android.mediator.video2

class VideoNavigatorImpl : VideoNavigator{
    override val tag: String = ""
}
