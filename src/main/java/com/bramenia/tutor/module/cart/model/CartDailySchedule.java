/*
 * Collects the cart agenda items that fall on one day and answers questions about them: whether
 * any exist, whether any are selected, selected and not yet ended, or selected and conflicted.
 * CartSchedule creates one per day, sets its start date and fills it through addCartAgendaItem.
 */
package com.bramenia.tutor.module.cart.model;

import com.bramenia.android.common.util.CollectionUtils;
import com.bramenia.android.common.util.TimeUtils;
import com.bramenia.tutor.infra.calendar.BaseDailySchedule;

import java.util.ArrayList;
import java.util.List;

public class CartDailySchedule extends BaseDailySchedule {

    /**
     * Stays null until the first item is added, so the getter returns null for a day with no
     * items.
     */
    private List<CartAgendaListItem> cartAgendaListItems;

    public void addCartAgendaItem(CartAgendaListItem item) {
        if (cartAgendaListItems == null) {
            cartAgendaListItems = new ArrayList<>();
        }
        cartAgendaListItems.add(item);
    }

    public List<CartAgendaListItem> getCartAgendaListItems() {
        return cartAgendaListItems;
    }

    @Override
    public boolean hasSchedule() {
        // Treats both null and an empty list as no schedule, which is why each check below calls
        // it before iterating.
        return !CollectionUtils.isEmpty(cartAgendaListItems);
    }

    public boolean hasAnyPreSelectedEpisodes() {
        if (!hasSchedule()) {
            return false;
        }
        for (CartAgendaListItem item : cartAgendaListItems) {
            if (item.isSelected()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasAnyPreSelectedEpisodesFromNow() {
        if (!hasSchedule()) {
            return false;
        }
        for (CartAgendaListItem item : cartAgendaListItems) {
            // Compares the current time with the item's end time, so an item still in progress
            // counts, while one ending exactly now does not.
            if (item.isSelected() && TimeUtils.now() < item.getEndTime()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasAnyConflictedEpisodes() {
        if (!hasSchedule()) {
            return false;
        }
        for (CartAgendaListItem item : cartAgendaListItems) {
            // Only selected items count; a conflicted item that is not selected is ignored.
            if (item.isSelected() && item.isConflicted()) {
                return true;
            }
        }
        return false;
    }

}
