/*
 * Turns a CommentStat's good, medium and inferior counts into the share of good ratings as a
 * percentage string with one decimal. It returns an empty string when the stat is null or the
 * counts sum to zero or less.
 */
package com.bramenia.tutor.module.comment.base.helper;

import com.bramenia.tutor.model.comment.CommentStat;

public class CommentRateFormatter {
    public static String format(CommentStat stat) {
        if (stat == null) {
            return "";
        }
        return formatRate(stat.getGoodRateCount(), stat.getMediumRateCount(), stat.getInferiorRateCount());
    }

    private static String formatRate(int goodCount, int mediumCount, int inferiorCount) {
        int total = goodCount + mediumCount + inferiorCount;
        if (total <= 0) {
            return "";
        }
        double rate = 1.0 * goodCount / total * 100;
        String result = String.format("%.1f", rate);
        // Rounding can print "100.0" when not every rating is good; for example, 9999 good out of
        // 10000 is 99.99. That case reports "99.9", and "100" only when every rating is good.
        if (result.equals("100.0")) {
            if (goodCount == total) {
                result = "100";
            } else {
                result = "99.9";
            }
        }
        // Only an exact "0.0" is shortened. For example, 1 good out of 10000 is 0.01, which
        // formats to "0.0" and then becomes "0".
        if (result.equals("0.0")) {
            result = "0";
        }
        return result;
    }
}
