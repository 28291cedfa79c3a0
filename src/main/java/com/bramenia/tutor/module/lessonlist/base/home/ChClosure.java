/*
 * Handles a loaded channel list by finding each entry whose id equals the presenter's current
 * channel. It makes that entry current and pushes it to the channel view.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import com.bramenia.tutor.module.lessonlist.home.model.LessonChannel;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class ChClosure implements Function1 {
    final ChannelLessonPresenter presenter;

    ChClosure(ChannelLessonPresenter presenter) {
        this.presenter = presenter;
    }

    public Unit onChannelsLoaded(List<LessonChannel> list) {
        Iterator<LessonChannel> iterator = list.iterator();
        while (iterator.hasNext()) {
            LessonChannel lessonChannel = iterator.next();
            // Non-matching ids are skipped, and the loop keeps scanning after a match. An empty
            // list changes nothing.
            if (this.presenter.currentChannel.getId() != lessonChannel.getId()) continue;
            this.presenter.currentChannel = lessonChannel;
            this.presenter.getChannelView().updateChannel(this.presenter.currentChannel);
        }
        Unit unit = Unit.INSTANCE;
        return unit;
    }

    @Override
    public Object invoke(Object object) {
        return this.onChannelsLoaded((List)object);
    }
}
