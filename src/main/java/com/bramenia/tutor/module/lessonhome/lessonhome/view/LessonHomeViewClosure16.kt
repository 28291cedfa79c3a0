/*
 * Switches the selected tab when a tab view is clicked. The checked state and styling move from
 * owner.selectedTab to tabView, and then the presenter is told the new tab name.
 */
package com.bramenia.tutor.module.lessonhome.lessonhome.view

import android.view.View
import android.widget.CheckedTextView
import com.bramenia.android.common.ui.TextStyleHelper
import com.bramenia.tutor.module.lessonhome.lessonhome.LessonHomeContract.LessonHomePresenter

/**
 * 切换Tab
 */
internal class LessonHomeViewClosure16(private val owner: LessonHomeView, private val tabView: CheckedTextView, private val presenter: LessonHomePresenter, private val tabName: String) : View.OnClickListener {

    override fun onClick(v: View) {
        // This is an identity check: clicking the tab that is already selected does nothing and
        // does not notify the presenter.
        if (owner.selectedTab === v) return

        TextStyleHelper.setChecked(owner.selectedTab, false)
        // toggle flips each view's checked state, so the old tab and the clicked tab swap states
        // before selectedTab is reassigned.
        owner.selectedTab.toggle()
        tabView.toggle()
        owner.selectedTab = tabView
        TextStyleHelper.setChecked(owner.selectedTab, true)
        presenter.selectTab(tabName)
    }
}
