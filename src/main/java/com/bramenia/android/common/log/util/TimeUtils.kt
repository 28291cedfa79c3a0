/*
 * Rounds timestamps down to local midnight, using a fresh Calendar on each call, either for a
 * given instant or for now shifted by an offset.
 */
package com.bramenia.android.common.log.util

import java.util.Calendar

/**
 * Day boundaries in local time, used to date log files and to find expired entries.
 */
internal object TimeUtils {

    /**
     * Midnight (local time) of the day that holds [millis].
     */
    fun startOfDay(millis: Long): Long =
        Calendar.getInstance().run {
            // The instant is set first, so its date in the default time zone is kept and only the
            // time-of-day fields are zeroed; 14:30 on a day gives 00:00 of that same day.
            timeInMillis = millis
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            // Reading timeInMillis recomputes the instant from the zeroed fields.
            timeInMillis
        }

    /**
     * Midnight of the day that lies [offsetMillis] from now; a negative offset looks back.
     */
    fun startOfDayAfter(offsetMillis: Long): Long =
        startOfDay(System.currentTimeMillis() + offsetMillis)
}
