/*
 * Hands a QQ group from a one-shot event to the fragment's joinQqGroup. A null event or null
 * content skips the join.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.Observer
import com.bramenia.tutor.infra.widget.business.QQHelper
import com.bramenia.tutor.viewmodel.Event

internal class QqGroupObserver(
    private val fragment: LessonHomeFragment
) : Observer<Event<QQHelper.QQGroup>> {

    override fun onChanged(event: Event<QQHelper.QQGroup>?) = accept(event)

    fun accept(event: Event<QQHelper.QQGroup>?) {
        event?.getContentIfNotHandled()?.let { fragment.joinQqGroup(it) }
    }
}
