/*
 * Failure callback for the activity request: it swaps the presenter's entries for an empty list
 * and, if the lesson list has already loaded, shows them.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import com.bramenia.tutor.infra.api.base.NetApiException;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class ChClosure3 implements Function1 {
    final ChannelLessonPresenter presenter;

    ChClosure3(ChannelLessonPresenter presenter) {
        this.presenter = presenter;
    }

    public Unit onActivitiesFailed(NetApiException netApiException) {
        // Old entries are replaced rather than kept, so a following show displays none instead of
        // stale ones.
        this.presenter.activityEntries = Collections.emptyList();
        if (!this.presenter.listLoaded) {
            Unit unit = Unit.INSTANCE;
            return unit;
        }
        this.presenter.showActivities();
        Unit unit = Unit.INSTANCE;
        return unit;
    }

    @Override
    public Object invoke(Object object) {
        return this.onActivitiesFailed((NetApiException)object);
    }
}
