/*
 * One titled outline section holding its agenda items.
 */
package com.vallenix.tutor.data.episode;

import android.support.annotation.NonNull;

import com.vallenix.tutor.common.interfaces.UnProguard;

import java.util.LinkedList;
import java.util.List;

public class LessonDetailOutlineSection implements UnProguard {
    private static final long serialVersionUID = 1664671126420160232L;

    private String title;
    private List<AgendaListItem> agendaItems;

    public String getTitle() {
        return title;
    }

    @NonNull
    public List<AgendaListItem> getAgendaItems() {
        // Null-safe like getSections: a missing list becomes a new empty list on each call, so
        // callers can iterate without checks but cannot add items through it.
        return agendaItems != null ? agendaItems : new LinkedList<AgendaListItem>();
    }
}
