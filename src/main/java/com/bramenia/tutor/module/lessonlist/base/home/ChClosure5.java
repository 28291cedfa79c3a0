/*
 * Success callback for the stair zone: it marks the zone as loaded, stores it in the presenter's
 * headerInfo and asks the presenter to show it.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import com.bramenia.tutor.module.lessonlist.base.home.model.StairZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class ChClosure5 implements Function1 {
    final ChannelLessonPresenter presenter;

    ChClosure5(ChannelLessonPresenter presenter) {
        this.presenter = presenter;
    }

    public Unit onStairZoneLoaded(StairZone stairZone) {
        // The flag and the zone are both set before showStairZone runs, so it sees the new state.
        this.presenter.stairZoneLoaded = true;
        this.presenter.headerInfo.stairZone = stairZone;
        this.presenter.showStairZone();
        Unit unit = Unit.INSTANCE;
        return unit;
    }

    @Override
    public Object invoke(Object object) {
        return this.onStairZoneLoaded((StairZone)object);
    }
}
