package com.bramenia.tutor.module.moment.timeline

import com.vallenix.tutor.app.helper.TutorNotificationChecker.TutorNotificationSummary

internal object ClearUnreadMomentCount : Function1<TutorNotificationSummary, Unit> {

    override fun invoke(p1: TutorNotificationSummary) {
        p1.unreadMomentCount = 0
    }
}
