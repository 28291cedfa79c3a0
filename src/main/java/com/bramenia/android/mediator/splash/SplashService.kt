/*
 * Contract of three notices with no results, so the splash never waits on or depends on a module's
 * answer.
 */
package com.bramenia.android.mediator.splash

/**
 * Hooks that the splash screen calls as it is created and gains or loses the window focus, for
 * modules that time or decorate the app's start.
 */
interface SplashService {
    fun onSplashCreate()
    fun onSplashFocusGained()
    fun onSplashFocusLost()
}
