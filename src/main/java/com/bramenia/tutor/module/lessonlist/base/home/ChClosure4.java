/*
 * Stores the loaded boxes map, keyed by Integer, on the presenter; it triggers no view update
 * itself.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import com.bramenia.tutor.module.lessonlist.base.home.model.Box;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class ChClosure4 implements Function1 {
    final ChannelLessonPresenter presenter;

    ChClosure4(ChannelLessonPresenter presenter) {
        this.presenter = presenter;
    }

    public Unit onBoxesLoaded(Map<Integer, Box> map) {
        // The whole map is replaced, not merged, so keys absent from the new map are dropped.
        this.presenter.boxes = map;
        Unit unit = Unit.INSTANCE;
        return unit;
    }

    @Override
    public Object invoke(Object object) {
        return this.onBoxesLoaded((Map)object);
    }
}
