/*
 * Holds a calendar range with its agendas and the server's count of conflicted days, and splits
 * the agendas into one CartDailySchedule per day from the start day through the end day. The
 * agendas are sorted in place first and then walked once with one shared index while the days
 * advance, so each agenda lands in at most one day.
 */
package com.bramenia.tutor.module.cart.model;

import com.vallenix.tutor.common.model.BaseData;
import com.bramenia.android.common.util.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选课日历
 */
public class CartSchedule extends BaseData {

    private int conflictedDays;
    private long startDate;
    private long endDate;
    private List<CartAgendaListItem> agendas;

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
     * 转化为天为格式的数据结构
     *
     * @return 有序天为单位的数据结构
     */
    public List<CartDailySchedule> getCartDailySchedules() {
        List<CartDailySchedule> schedules = new ArrayList<>();
        if (agendas != null) {
            // The sort changes the stored list itself; the walk below needs agendas ordered by
            // ascending start time.
            Collections.sort(agendas);
        }
        int idx = 0;
        long dayStartMillis = TimeUtils.startOfDay(this.startDate);
        long dayEndMillis = TimeUtils.endOfDay(this.endDate);
        // Days advance in fixed steps of 86400000 ms from the start day's midnight, until a step
        // reaches the end of the end day. Example: a start and end on the same day give one
        // schedule, and a range covering three calendar days gives three.
        while (dayStartMillis < dayEndMillis) {
            CartDailySchedule schedule = new CartDailySchedule();
            // 当天00:00:00时间戳（毫秒）
            schedule.startDate = dayStartMillis;
            while (agendas != null && idx < agendas.size()) {
                CartAgendaListItem item = agendas.get(idx);
                // An agenda belongs to this day when its start lies in the range from the day
                // start up to, but not including, the day start plus 86400000. For example, one
                // starting at 09:00 is placed in that day's schedule.
                if (item.getStartTime() >= schedule.startDate && item.getStartTime() < schedule.startDate + 86400000L) {
                    schedule.addCartAgendaItem(item);
                    idx++;
                } else if (item.getStartTime() < schedule.startDate) {
                    // 忽略掉这条agenda
                    idx++;
                } else {
                    // item.getStartTime() >= schedule.startDate + 86400000L
                    break;
                }
            }
            // Days with no agendas are still added, so the list has one entry per day in the
            // range. Agendas that start after the last day are never reached.
            schedules.add(schedule);
            dayStartMillis = dayStartMillis + 86400000L;
        }
        return schedules;
    }

}
