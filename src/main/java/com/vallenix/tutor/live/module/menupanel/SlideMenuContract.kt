/*
 * Pairs the slide menu's view and presenter: the presenter supplies items and handles hiding, item
 * toggles and guide clicks, while the view renders items, shows or hides itself and handles back
 * presses.
 */
package com.vallenix.tutor.live.module.menupanel

import com.vallenix.tutor.live.common.mvp.MvpView
import com.vallenix.tutor.live.common.mvp.Presenter

interface SlideMenuContract {

    interface SlideMenuView: MvpView {
        fun renderMenuItem(item: SlideMenuItem)

        fun setMenuVisible(visible: Boolean)

        fun isMenuVisible(): Boolean

        fun handleBackPress(): Boolean
    }

    interface SlideMenuPresenterContract: Presenter<SlideMenuView> {
        fun getMenuItem(): Array<SlideMenuItem>
        fun hide(): Boolean
        fun toggleItem(itemId: Int?)
        fun frogCastScreenGuideClicked()
    }
}
