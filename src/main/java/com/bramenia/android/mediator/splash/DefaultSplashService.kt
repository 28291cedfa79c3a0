/*
 * Fallback in which each of the three splash hooks returns at once, so the splash works without
 * any module.
 */
package com.bramenia.android.mediator.splash

/**
 * What ServiceLocator hands out when no module registered a SplashService: the splash's hooks
 * reach nobody.
 */
class DefaultSplashService : SplashService {
    override fun onSplashCreate() {}
    override fun onSplashFocusGained() {}
    override fun onSplashFocusLost() {}
}
