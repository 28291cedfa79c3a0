/*
 * Splits a cart's agenda list into one CartDailySchedule per day, from the day of startDate up to
 * endDate. It sorts the agendas in place and then walks them once with a shared index while a day
 * cursor steps forward, so each item lands in the day its start time falls in.
 */
package com.vallenix.tutor.common.data.course;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.util.TimeUtils;
import com.vallenix.tutor.data.episode.CartAgendaListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CartSchedule extends BaseData {
    private List<CartAgendaListItem> agendas;
    private int conflictedDays;
    private long startDate;
    private long endDate;

    public int getConflictedDays() {
        return conflictedDays;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    /**
     * The single forward walk places items correctly only if the agendas' natural order is
     * ascending start time. Example: with startDate at 10:00 on day D and endDate at 09:00 on D+2,
     * buckets start at midnight on D, D+1 and D+2, giving three buckets, and each is added even
     * when empty.
     */
    public List<CartDailySchedule> getCartDailySchedules() {
        List<CartDailySchedule> cartDailySchedules = new ArrayList<>();
        if (agendas != null) {
            // Sorting changes the order of the held list itself.
            Collections.sort(agendas);
        }
        int idx = 0;
        // 86400000 ms is 24 hours; days advance in fixed steps from the midnight of the first day.
        for (long date = TimeUtils.getStartOfDay(startDate); date < endDate; date += 86400000L) {
            CartDailySchedule cartDailySchedule = new CartDailySchedule();
            cartDailySchedule.startDate = date;
            // pick all items of this day
            while (agendas != null && idx < agendas.size()) {
                CartAgendaListItem cartAgenda = agendas.get(idx);
                if (cartAgenda.getStartTime() >= cartDailySchedule.startDate
                        && cartAgenda.getStartTime() < cartDailySchedule.startDate + 86400000L) {
                    cartDailySchedule.addCartAgendaItem(cartAgenda);
                    idx++;
                } else if (cartAgenda.getStartTime() >= cartDailySchedule.startDate) {
                    break;
                } else {
                    idx++;
                }
            }
            cartDailySchedules.add(cartDailySchedule);
        }
        return cartDailySchedules;
    }
}
