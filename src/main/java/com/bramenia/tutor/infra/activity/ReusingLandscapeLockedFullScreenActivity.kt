/*
 * Leaves hasPending empty in this landscape fullscreen activity subclass.
 */
package com.bramenia.tutor.infra.activity

class ReusingLandscapeLockedFullScreenActivity : ReusingLandscapeFullscreenActivity() {

    override fun hasPending() {}
}
