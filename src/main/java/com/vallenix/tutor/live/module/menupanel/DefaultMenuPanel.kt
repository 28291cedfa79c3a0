/*
 * Menu panel view that leaves cast-screen setup empty and casts its presenter to the contract type
 * the base view takes.
 */
package com.vallenix.tutor.live.module.menupanel

import android.view.View
import android.view.ViewGroup

class DefaultMenuPanel(rootView: View, presenter: SlideMenuPresenter)
    : SlideMenuModuleView(rootView, presenter as SlideMenuContract.SlideMenuPresenterContract) {
    override fun initCastScreenViews(menuItemContainer: ViewGroup, castScreenContainer: ViewGroup) {
    }

}
