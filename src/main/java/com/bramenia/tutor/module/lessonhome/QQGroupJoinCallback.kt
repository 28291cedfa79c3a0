/*
 * Receives the result of joining a QQ group and records one of two clicks based on it.
 */
package com.bramenia.tutor.module.lessonhome

import com.bramenia.tutor.infra.widget.business.QQHelper

internal class QQGroupJoinCallback(
    private val fragment: LessonHomeFragment,
    private val group: QQHelper.QQGroup
) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        onQQJoinResult(success)
    }

    fun onQQJoinResult(success: Boolean) {
        // True records the open-QQ click; false records the cancel click.
        if (success) {
            fragment.trackClick("/click/addClassQQ/openQQ")
        } else {
            fragment.trackClick("/click/addClassQQ/cancel")
        }
    }
}
