/*
 * Extends an agenda entry with two read-only flags, selected and conflicted, which
 * CartDailySchedule reads to answer its per-day checks.
 */
package com.bramenia.tutor.module.cart.model;

import com.bramenia.tutor.model.common.episode.agenda.AgendaListItem;

public class CartAgendaListItem extends AgendaListItem {

    private boolean selected;
    private boolean conflicted;

    public boolean isSelected() {
        return selected;
    }

    public boolean isConflicted() {
        return conflicted;
    }

}
