/*
 * One app-wide switch over the one-time guides: false suppresses them all, and true leaves each
 * guide to decide.
 */
package com.bramenia.android.mediator.guide

/**
 * Whether the app may show its one-time user guides (such as the tutorial replay guide on the
 * my-courses tab). A module registers its own with ServiceLocator to turn the guides off.
 */
interface GuideMediator {
    fun isGuideEnabled(): Boolean
}
