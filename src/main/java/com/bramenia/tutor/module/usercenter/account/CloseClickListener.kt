/*
 * On click, opens the close-click route first and then lets the name-guide fragment run
 * interceptBackPress.
 */
package com.bramenia.tutor.module.usercenter.account

import android.view.View
import com.bramenia.tutor.infra.frog.RouteBuilder

internal class CloseClickListener(private val fragment: NameGuideFragment) : (View) -> Unit {

    override fun invoke(it: View) {
        RouteBuilder.create()
            .openUrl("/click/personalInfo/close")
        fragment.interceptBackPress()
    }

}
