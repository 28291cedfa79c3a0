/*
 * Provides holidays for a date range and attaches them to daily schedules. loadHolidays first
 * reads a JSON list from the holiday_pref preferences, under a key built from both dates. Only
 * when that read yields nothing does it send a request, which passes the same dates and callback
 * to HolidayRequestCallback. applyHolidays then links each schedule to a holiday equal to it.
 */
package com.vallenix.tutor.common.helper;

import android.text.TextUtils;

import com.vallenix.tutor.common.api.RequestHelper;
import com.vallenix.tutor.common.url.UrlBuilder;
import com.vallenix.tutor.common.data.course.BaseDailySchedule;
import com.vallenix.tutor.common.fragment.BaseFragment;
import com.vallenix.tutor.common.netapi.FormParams;

import java.util.Collection;
import java.util.List;

public final class HolidayHelper {
    public interface HolidayCallback {
        public void onHolidaysLoaded(List<Holiday> holidays);
    }

    /**
     * A schedule day that carries a holiday name, an end date and whether the day is a work day.
     */
    public static class Holiday extends BaseDailySchedule {
        public String name;
        public boolean workDay;
        public long endDate;

        @Override
        @Deprecated
        public boolean hasSchedule() {
            // Always false, so a holiday never reports a schedule of its own.
            return false;
        }
    }

    // Uses the cached holiday list if present, otherwise requests it from the server
    public static void loadHolidays(BaseFragment fragment, HolidayCallback callback, long startDate, long endDate) {
        List<Holiday> holidays = null;
        // Example: startDate 100 and endDate 200 give the key holiday_100_200, so a range with
        // different bounds never reuses another range's cached list.
        String json = PreferenceHelper.of("holiday_pref").getString(String.format("holiday_%d_%d", startDate, endDate), null);
        if (!TextUtils.isEmpty(json)) {
            holidays = JsonHelper.fromJson(json, new HolidayListType().getType());
        }
        // An empty cached list also counts as a miss, so the server is asked again.
        if (holidays == null || holidays.isEmpty()) {
            new RequestHelper(fragment).request(0, UrlBuilder.build("holidays", new Object[0]),
                    FormParams.create().add("startDate", Long.valueOf(startDate)).add("endDate", Long.valueOf(endDate)),
                    new HolidayRequestCallback(fragment, startDate, endDate, callback));
        } else {
            // On a cache hit the callback runs synchronously, before loadHolidays returns.
            callback.onHolidaysLoaded(holidays);
        }
    }

    public static void applyHolidays(List<Holiday> holidays, Collection<? extends BaseDailySchedule> schedules) {
        // A null or empty holiday list leaves every schedule untouched.
        if (holidays != null && !holidays.isEmpty()) {
            for (BaseDailySchedule schedule : schedules) {
                // indexOf matches by the entries' equals, so the first holiday equal to the
                // schedule is attached; schedules with no match keep their current holiday.
                int index = holidays.indexOf(schedule);
                if (index >= 0) {
                    schedule.holiday = holidays.get(index);
                }
            }
        }
    }
}
