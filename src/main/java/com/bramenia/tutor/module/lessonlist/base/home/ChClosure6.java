/*
 * Failure callback for the stair zone: it still marks the zone as loaded and calls showStairZone,
 * so a failed request settles like a finished one.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import com.bramenia.tutor.infra.api.base.NetApiException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class ChClosure6 implements Function1 {
    final ChannelLessonPresenter presenter;

    ChClosure6(ChannelLessonPresenter presenter) {
        this.presenter = presenter;
    }

    public Unit onStairZoneFailed(NetApiException netApiException) {
        this.presenter.stairZoneLoaded = true;
        // headerInfo.stairZone is left untouched, so showStairZone works with whatever value was
        // stored there before.
        this.presenter.showStairZone();
        Unit unit = Unit.INSTANCE;
        return unit;
    }

    @Override
    public Object invoke(Object object) {
        return this.onStairZoneFailed((NetApiException)object);
    }
}
