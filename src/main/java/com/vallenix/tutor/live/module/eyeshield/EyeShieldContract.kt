/*
 * Pairs the eye-shield view with a presenter whose only action is toggle. The view reports through
 * applyBundle whether it accepted a mode change.
 */
package com.vallenix.tutor.live.module.eyeshield

import com.vallenix.tutor.live.common.mvp.MvpView
import com.vallenix.tutor.live.common.mvp.Presenter

interface EyeShieldContract {

    interface EyeShieldContractView: MvpView {

        fun setOverlayVisible(visible: Boolean)

        /**
         * The return value tells the presenter whether to commit the mode change; false leaves its
         * mode untouched.
         */
        fun applyBundle(bundle: EyeShieldView.ShieldOptions): Boolean

        fun showUnsupportedHint()
    }

    interface EyeShieldContractPresenter : Presenter<EyeShieldContractView> {
        fun toggle()
    }

    companion object

}
