/*
 * Supplies the agenda list rows: each position's item is taken as a CalendarAgendaCard, converted
 * to a view object and bound to a MyCourseAgendaItemView, reusing the recycled row when it already
 * has that type.
 */
package com.bramenia.tutor.module.mycourse.calendar;

import android.view.View;
import android.view.ViewGroup;

import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter;
import com.bramenia.tutor.module.mycourse.calendar.ui.MyCourseAgendaItemView;
import com.bramenia.tutor.module.mycourse.calendar.ui.ViewObjectConvertersKt;

class AgendaAdapter extends ListDataAdapter {
    final MyCourseCalendarFragment fragment;

    AgendaAdapter(MyCourseCalendarFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyCourseAgendaItemView myCourseAgendaItemView;
        // A recycled row of any other type is ignored and a fresh item view is built instead.
        if (convertView instanceof MyCourseAgendaItemView) {
            myCourseAgendaItemView = (MyCourseAgendaItemView) convertView;
        } else {
            myCourseAgendaItemView = new MyCourseAgendaItemView(parent.getContext());
        }
        myCourseAgendaItemView.bind(ViewObjectConvertersKt.toViewObject((CalendarAgendaCard) getItem(position)));
        return myCourseAgendaItemView;
    }
}
