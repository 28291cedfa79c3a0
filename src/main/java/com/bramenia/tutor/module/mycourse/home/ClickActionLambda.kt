/*
 * Forwards a view click to performClickAction and ignores which view was clicked.
 */
package com.bramenia.tutor.module.mycourse.home

import android.view.View

class ClickActionLambda(private val homeAspect: HomeAspect): (View) -> Unit {

    override fun invoke(view: View) {
        homeAspect.performClickAction()
    }
}
