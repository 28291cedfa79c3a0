/*
 * Callback for loaded activity entries: it always stores them on the presenter, but calls
 * showActivities only when listLoaded says the lesson list is in.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import com.bramenia.tutor.module.lessonlist.base.home.model.ActivityEntry;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class ChClosure2 implements Function1 {
    final ChannelLessonPresenter presenter;

    ChClosure2(ChannelLessonPresenter presenter) {
        this.presenter = presenter;
    }

    public Unit onActivitiesLoaded(List<ActivityEntry> list) {
        this.presenter.activityEntries = list;
        // With listLoaded false, the entries are only kept in activityEntries and nothing is shown
        // from this call.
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
        return this.onActivitiesLoaded((List)object);
    }
}
