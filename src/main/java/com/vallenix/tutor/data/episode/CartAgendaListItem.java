/*
 * An agenda item for a cart that adds read-only selected and conflicted flags to AgendaListItem.
 */
package com.vallenix.tutor.data.episode;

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
