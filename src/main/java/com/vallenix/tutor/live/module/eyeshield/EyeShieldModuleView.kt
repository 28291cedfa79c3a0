/*
 * Connects an eye-shield presenter to the live room UI. A tap on the optional toggle button hides
 * the optional play bar and then asks the presenter to toggle. The presenter's calls back either
 * drive the shield view or set the button's selected state. The shield view is inflated from a
 * view stub on first use.
 */
package com.vallenix.tutor.live.module.eyeshield

import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.ui.PlayBar

class EyeShieldModuleView @JvmOverloads constructor(
        private val rootView: View,
        private val toggleButton: ImageView? = null,
        private val controlButton: PlayBar? = null,
        private val toggleTarget: EyeShieldContract.EyeShieldContractPresenter? = null
) : EyeShieldContract.EyeShieldContractView {

    /**
     * Holds the outer view and runs the same two steps in the same order on every click.
     */
    private class ToggleClickListener(
            private val outer: EyeShieldModuleView
    ): View.OnClickListener {
        override fun onClick(it: View?) {
            outer.controlButton?.hide()
            outer.toggleTarget?.toggle()
        }
    }

    /**
     * Assigned only by ensureInflated, so every method that reads it must call that first.
     */
    private lateinit var eyeShieldView: EyeShieldView

    init {
        toggleButton?.setOnClickListener(ToggleClickListener(this))
    }

    // Inflates the eye-shield view stub the first time it is needed
    private fun ensureInflated() {
        // A ViewStub can be inflated only once, so this check prevents a second lookup and
        // inflate.
        if (!::eyeShieldView.isInitialized) {
            val vs = rootView.findViewById<ViewStub>(LiveResources.IdRes.live_eyeshield_viewstub)
            // The stub's layout must have an EyeShieldView root, or this cast throws.
            eyeShieldView = vs.inflate() as EyeShieldView
        }
    }

    override fun applyBundle(bundle: EyeShieldView.ShieldOptions):Boolean {
        ensureInflated()
        return eyeShieldView.show(bundle)
    }

    override fun setOverlayVisible(visible: Boolean) {
        // Does nothing when no toggle button was given.
        toggleButton?.isSelected = visible
    }

    override fun showUnsupportedHint() {
        ensureInflated()
        eyeShieldView.reset()
    }
}
