/*
 * Classifies a product's sale window as before, during or after sale by comparing the current time
 * from TimeUtils with the start and end timestamps. It turns the distance to the next boundary
 * into Chinese countdown labels. Start labels move from a calendar date to "tomorrow" or "today"
 * with a clock time, then to minutes. End labels move from days to hours to minutes, and are empty
 * more than seven days out or outside the sale window. Every distance is now minus the target, so
 * values are negative before a boundary and the formatters test negative thresholds.
 */
package com.vallenix.tutor.module.course;

import com.vallenix.tutor.common.interfaces.UnProguard;
import com.vallenix.tutor.common.util.TimeUtils;
import com.vallenix.tutor.data.order.Product;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 售卖状态
 */
public class SoldStatus implements UnProguard, Serializable
{
    private static final String DEFAULT_START_SALE_TIME_TEMPLATE = "%s开售";
    private static final String DEFAULT_END_SALE_TIME_TEMPLATE = "距离停售%s";

    protected int limitAmount;
    protected int soldAmount;
    public long startSaleTime;
    protected long endSaleTime;

    /**
     * With a null product every field stays 0, so both timestamps lie in the past and isAfterSale
     * returns true.
     */
    public SoldStatus(Product product)
    {
        if (product != null)
        {
            this.limitAmount = product.getQuantity();
            this.soldAmount = product.getSoldCount();
            this.startSaleTime = product.getStartSaleTime();
            this.endSaleTime = product.getEndSaleTime();
        }
    }

    public SoldStatus(int limitAmount, int soldAmount, long startSaleTime, long endSaleTime)
    {
        this.limitAmount = limitAmount;
        this.soldAmount = soldAmount;
        this.startSaleTime = startSaleTime;
        this.endSaleTime = endSaleTime;
    }

    public boolean isBeforeSale()
    {
        return compareWithStartSale() < 0;
    }

    public boolean isInSale()
    {
        // Half-open window: the start instant already counts as in sale, the end instant as after
        // sale.
        return compareWithStartSale() >= 0 && compareWithEndSale() < 0;
    }

    public boolean isAfterSale()
    {
        return compareWithEndSale() >= 0;
    }

    public int getLimitAmount()
    {
        // A limit of 0 is reported as -1, and getRemainAmount passes that -1 on instead of
        // subtracting; e.g. limit 100 with 30 sold gives 70.
        return this.limitAmount == 0 ? -1 : this.limitAmount;
    }

    public int getSoldAmount()
    {
        return this.soldAmount;
    }

    public int getRemainAmount()
    {
        return getLimitAmount() < 0 ? -1 : getLimitAmount() - getSoldAmount();
    }

    public String formatStartSaleTime()
    {
        return formatStartSaleTime(DEFAULT_START_SALE_TIME_TEMPLATE, false);
    }

    public String formatStartSaleTime(String template, boolean hasSpace)
    {
        String space = hasSpace ? " " : "";
        if (this.isBeforeSale())
        {
            // 距离开售超过两天
            long compareDays = compareDayWithStartSale();
            // compareDays counts whole days between the two getDayStart values, so -2 or lower
            // means the sale opens on a date later than tomorrow.
            if (compareDays < -1)
            {
                return String.format(template, TimeUtils.format(this.startSaleTime, "M月d日") + space);
            }
            // 距离开售1天，显示“X时X”分开售
            else if (compareDays == -1)
            {
                return String.format(template, "明天" + space + formatTimeMissingZero(this.startSaleTime) + space);
            }
            else
            {
                // Same day: the ceiling of a negative hour fraction rounds toward zero, so 90
                // minutes ahead gives -1 (today branch) while 30 minutes ahead gives 0 (minutes
                // branch).
                long compareHours = compareHourWithStartSale();
                // 距离开售超过1小时，显示“今天X时X分开售”
                if (compareHours <= -1)
                {
                    return String.format(template, "今天" + space + formatTimeMissingZero(this.startSaleTime) + space);
                }
                // 距离开售1小时以内，显示“X分钟后开售”
                else
                {
                    long compareMinutes = compareMinuteWithStartSale();
                    // 30 minutes ahead gives -30 and "30分钟后"; anything under two minutes ahead
                    // yields -1 or 0 and is shown as 1.
                    String minuteStr = (compareMinutes < -1 ? (-compareMinutes) : 1) + space + "分钟后";
                    return String.format(template, minuteStr);
                }
            }
        }
        else
        {
            return "";
        }
    }

    public String formatStartSaleTimeInDetail()
    {
        return formatStartSaleTimeInDetail(false);
    }

    public String formatStartSaleTimeInDetail(boolean hasSpace)
    {
        return formatStartSaleTimeInDetail(DEFAULT_START_SALE_TIME_TEMPLATE, hasSpace);
    }

    public String formatStartSaleTimeInDetail(String template, boolean hasSpace)
    {
        if (this.isBeforeSale())
        {
            // 距离开售超过两天
            long compareDays = compareDayWithStartSale();
            if (compareDays < -1)
            {
                // Only the two-days-or-more case adds the clock time after the date. All other
                // cases defer to formatStartSaleTime, which returns "" when not before sale.
                return String.format(template, TimeUtils.format(this.startSaleTime, "M月d日") + (hasSpace ? " " : "") + formatTimeMissingZero(this.startSaleTime));
            }
            else
            {
                return formatStartSaleTime(template, hasSpace);
            }
        }
        else
        {
            return formatStartSaleTime(template, hasSpace);
        }
    }

    private String formatTimeMissingZero(long time)
    {
        // "H" leaves the hour unpadded, e.g. 9:05; SimpleDateFormat uses the default time zone.
        return new SimpleDateFormat("H:mm").format(new Date(time));
    }

    public String formatEndSaleTime()
    {
        return formatEndSaleTime(false);
    }

    public String formatEndSaleTime(boolean hasSpace)
    {
        return formatEndSaleTime(DEFAULT_END_SALE_TIME_TEMPLATE, hasSpace);
    }

    public String formatEndSaleTime(String template, boolean hasSpace)
    {
        String space = hasSpace ? " " : "";
        if (isInSale())
        {
            // Unlike the start side, this divides the raw millisecond gap and truncates toward
            // zero, so 7.9 days left still gives -7.
            long compareDays = compareDayWithEndSale();
            long compareHour = compareHourWithEndSale();
            long compareMinute = compareMinuteWithEndSale();
            // 距离停售7天以上
            if (compareDays < -7)
            {
                return "";
            }
            // 距离停售7天-1天，显示“距离停售X天”
            else if (compareDays >= -7 && compareHour <= -24)
            {
                // E.g. 3.5 days left: compareDays is -3 and compareHour is -84, giving "距离停售3天".
                return String.format(template, space + (-compareDays) + space + "天");
            }
            // 距离停售超过一小时1天以内，显示“距离停售X小时”
            else if (compareHour > -24 && compareHour <= -1)
            {
                // E.g. 5.5 hours left: ceil(-5.5) = -5, shown as 5小时.
                return String.format(template, space + (-compareHour) + space + "小时");
            }
            // 距离停售1小时-1分钟，显示距离停售X分钟
            // 距离停售1分钟以内，显示距离停售1分钟
            else
            {
                // 30 minutes left gives 30分钟; under two minutes left gives -1 or 0, shown as 1.
                return String.format(template, space + (compareMinute < -1 ? -compareMinute : 1) + space + "分钟");
            }
        }
        else
        {
            return "";
        }
    }

    public String formatEndSaleTimeInDetail()
    {
        return formatEndSaleTimeInDetail(DEFAULT_END_SALE_TIME_TEMPLATE);
    }

    public String formatEndSaleTimeInDetail(String template)
    {
        if (isInSale())
        {
            long compareHour = compareHourWithEndSale();
            long compareMinute = compareMinuteWithEndSale();
            // 距离停售超过一小时1天以内，显示距离停售X小时X分
            if (compareHour > -24 && compareHour <= -1)
            {
                // With at least an hour left compareMinute is -60 or lower, split into hours and
                // leftover minutes: 150 becomes "2小时30分", and an exact 180 becomes "3小时" because a
                // zero minute part is skipped.
                long hour = -compareMinute / 60;
                long minute = (-compareMinute) % 60;
                if (hour == 0 && minute == 0)
                {
                    minute = 1;
                }
                StringBuilder sb = new StringBuilder();
                if (hour != 0)
                {
                    sb.append(hour).append("小时");
                }
                if (minute != 0)
                {
                    sb.append(minute).append("分");
                }
                return String.format(template, sb.toString());
            }
            else
            {
                return formatEndSaleTime(template, false);
            }
        }
        else
        {
            return formatEndSaleTime(template, false);
        }
    }

    private long compareWithStartSale()
    {
        // Timestamps are epoch milliseconds set against TimeUtils.currentTimeMillis; the result
        // turns non-negative once startSaleTime is reached.
        return TimeUtils.currentTimeMillis() - startSaleTime;
    }

    private long compareWithEndSale()
    {
        return TimeUtils.currentTimeMillis() - endSaleTime;
    }

    private long compareDayWithStartSale()
    {
        long todayMillis = TimeUtils.getDayStart(TimeUtils.currentTimeMillis());
        long startMillis = TimeUtils.getDayStart(startSaleTime);
        long oneDay = 24 * 60 * 60 * 1000;
        return (todayMillis - startMillis) / oneDay;
    }

    private long compareDayWithEndSale()
    {
        long currentMillis = TimeUtils.currentTimeMillis();
        long endMillis = endSaleTime;
        long oneDay = 24 * 60 * 60 * 1000;
        return (currentMillis - endMillis) / oneDay;
    }

    private long compareHourWithStartSale()
    {
        long hour = 60 * 60 * 1000;
        return calculateDistanceTime(startSaleTime, hour);
    }

    private long compareHourWithEndSale()
    {
        long hour = 60 * 60 * 1000;
        return calculateDistanceTime(endSaleTime, hour);
    }

    private long compareMinuteWithStartSale()
    {
        long minute = 60 * 1000;
        return calculateDistanceTime(startSaleTime, minute);
    }

    private long compareMinuteWithEndSale()
    {
        long minute = 60 * 1000;
        return calculateDistanceTime(endSaleTime, minute);
    }

    private long calculateDistanceTime(long time, long conversionTime)
    {
        // Rounds up, so a negative fraction moves toward zero: -1.5 units becomes -1, -0.4 becomes
        // 0.
        return (long) Math.ceil((TimeUtils.currentTimeMillis() - time) * 1.0 / conversionTime);
    }

}
