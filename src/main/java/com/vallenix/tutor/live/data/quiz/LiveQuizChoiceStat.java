/*
 * One option's entry in a question statistic: an option number and its ratio.
 */
package com.vallenix.tutor.live.data.quiz;

import com.vallenix.tutor.live.common.data.BaseData;

public class LiveQuizChoiceStat extends BaseData {
    public int choice;
    public double ratio;
}
