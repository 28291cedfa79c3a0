/*
 * On invoke, requires a logged-in user for the fragment, then launches AppDirectLauncher and
 * passes DynamicPopup.show as its trailing lambda.
 */
package com.bramenia.tutor.module.lessonlist.base.home

import com.vallenix.tutor.module.appdirect.AppDirectLauncher
import com.vallenix.tutor.module.dynamicpopup.DynamicPopup
import com.bramenia.android.mediator.ServiceLocator

class ParentPopupLambda(private val fragment: LessonChannelsFragment) :  () -> Unit {
    override fun invoke() {
        launch()
    }

    fun launch() {

// A local copy that the nested lambdas capture.
val fragment = fragment
        // the popups attach to the parent fragment when there is one
        ServiceLocator.login().requireLogin(fragment) {
            AppDirectLauncher.launch(fragment.parentFragment ?: fragment) {
                DynamicPopup.show(fragment.parentFragment ?: fragment)
            }
        }
    }

}
