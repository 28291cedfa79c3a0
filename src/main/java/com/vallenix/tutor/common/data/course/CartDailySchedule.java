/*
 * Holds one day's cart agenda items and answers three queries about them: whether any item is
 * selected, whether any is selected and not yet ended, and whether any is selected and conflicted.
 * Each query returns false when the day has no items and stops at the first match. The list is
 * created on the first add.
 */
package com.vallenix.tutor.common.data.course;

import com.zensazo.android.common.util.CollectionUtils;
import com.vallenix.tutor.common.util.TimeUtils;
import com.vallenix.tutor.data.episode.CartAgendaListItem;

import java.util.ArrayList;
import java.util.List;

public class CartDailySchedule extends BaseDailySchedule {
    private List<CartAgendaListItem> cartAgendaListItems;

    /**
     * The list stays null until the first add, so getCartAgendaListItems returns null for a day
     * that never received an item.
     */
    public void addCartAgendaItem(CartAgendaListItem cartAgendaListItem) {
        if (cartAgendaListItems == null) {
            cartAgendaListItems = new ArrayList<>();
        }
        cartAgendaListItems.add(cartAgendaListItem);
    }

    public List<CartAgendaListItem> getCartAgendaListItems() {
        return cartAgendaListItems;
    }

    @Override
    public boolean hasSchedule() {
        return !CollectionUtils.isEmpty(cartAgendaListItems);
    }

    public boolean hasAnyPreSelectedEpisodes() {
        if (!hasSchedule()) {
            return false;
        }
        for (CartAgendaListItem cartAgenda : cartAgendaListItems) {
            if (cartAgenda.isSelected()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasAnyPreSelectedEpisodesFromNow() {
        if (!hasSchedule()) {
            return false;
        }
        for (CartAgendaListItem cartAgenda : cartAgendaListItems) {
            // An item counts while the current time is before its end time, so an item already in
            // progress still qualifies; the clock is read again for each item.
            if (cartAgenda.isSelected() && TimeUtils.currentTime() < cartAgenda.getEndTime()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasAnyConflictedEpisodes() {
        if (!hasSchedule()) {
            return false;
        }
        for (CartAgendaListItem cartAgenda : cartAgendaListItems) {
            // A conflicted item only counts when it is also selected.
            if (cartAgenda.isSelected() && cartAgenda.isConflicted()) {
                return true;
            }
        }
        return false;
    }
}
