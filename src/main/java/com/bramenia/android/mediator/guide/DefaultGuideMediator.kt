/*
 * Fallback that never blocks guides, so whether a guide appears is left entirely to the guide's
 * own check.
 */
package com.bramenia.android.mediator.guide

/**
 * What ServiceLocator hands out when no module registered a GuideMediator: guides are enabled,
 * each guide still decides on its own whether it has anything to show.
 */
class DefaultGuideMediator : GuideMediator {
    override fun isGuideEnabled(): Boolean = true
}
