package com.bramenia.tutor.module.moment.timeline

import com.vallenix.tutor.app.helper.TutorNotificationChecker.TutorNotificationSummary

internal object ClearUnreadMomentCount : Function1<TutorNotificationSummary, Unit> {

    override fun invoke(summary: TutorNotificationSummary) {
        summary.unreadMomentCount = 0
    }
}
