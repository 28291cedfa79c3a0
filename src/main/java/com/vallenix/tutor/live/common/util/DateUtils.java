/*
 * Encodes calendar dates as a single int, year times 10000 plus month times 100 plus day. It
 * validates field ranges and parses either a digits-only string or a dashed string into that form.
 * The formatters and the boundary array are declared as shared static fields.
 */
package com.vallenix.tutor.live.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateUtils
{
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private static final SimpleDateFormat shortDateTimeFormat = new SimpleDateFormat("MM-dd HH:mm");
    private static final SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    private static final SimpleDateFormat chineseDateTimeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    private static final SimpleDateFormat dotDateTimeFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    private static int[] constellationBoundaries = new int[] { 119, 218, 320, 419, 520, 621, 722, 822, 922, 1023, 1122, 1221 };

    /**
     * Checks each field's range only, so a day of 31 is accepted in any month. For example, (7,
     * 11, 3) gives 71103, because small years produce fewer digits.
     */
    public static int toDateInt(int year, int month, int day)
    {
        if (year < 0 || year > 9999)
        {
            throw new IllegalArgumentException("year must be in the range of [0, 9999]");
        }
        if (month < 1 || month > 12)
        {
            throw new IllegalArgumentException("month must be in the range of [1, 12]");
        }
        if (day < 1 || day > 31)
        {
            throw new IllegalArgumentException("day must be in the range of [1, 31]");
        }

        return year * 10000 + month * 100 + day;
    }

    public static int todayDateInt() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1. The fields come from the default time zone
        // and locale.
        return calendar.get(Calendar.YEAR) * 10000
                + (calendar.get(Calendar.MONTH) + 1) * 100
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The first dash anywhere in the string selects the layout. Month and day must be zero-padded
     * to two digits. A short string throws StringIndexOutOfBoundsException, and non-digits throw
     * NumberFormatException, a subclass of IllegalArgumentException.
     */
    public static int parseDateInt(String dateStr) throws StringIndexOutOfBoundsException, IllegalArgumentException
    {
        // support YYYYMMDD, YYYY-MM-DD
        int splitIndex = dateStr.indexOf('-');
        int monthIndex, dayIndex;
        if (splitIndex < 0)
        {
            monthIndex = 4;
            dayIndex = 6;
        }
        else
        {
            monthIndex = 5;
            dayIndex = 8;
        }

        // The year is always the first four characters, in both layouts.
        int year = Integer.parseInt(dateStr.substring(0, 4));
        int month = Integer.parseInt(dateStr.substring(monthIndex, monthIndex + 2));
        int day = Integer.parseInt(dateStr.substring(dayIndex, dayIndex + 2));

        return toDateInt(year, month, day);
    }

}
