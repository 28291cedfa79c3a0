/*
 * Defines the status tip view as an MvpView that also receives VisibilityListener calls.
 */
package com.vallenix.tutor.live.module.statustip

import com.vallenix.tutor.live.common.mvp.MvpView
import com.vallenix.tutor.live.mediator.a.VisibilityListener

interface StatusTipContract {

    interface StatusTipView : MvpView, VisibilityListener

}
