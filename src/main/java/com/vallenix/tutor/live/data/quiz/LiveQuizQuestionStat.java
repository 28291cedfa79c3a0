/*
 * Statistic for one question: its id, a correct ratio and per-option entries.
 */
package com.vallenix.tutor.live.data.quiz;

import com.vallenix.tutor.live.common.data.BaseData;

import java.util.List;

public class LiveQuizQuestionStat extends BaseData {
    public int questionId;
    public double correctRatio;
    public List<LiveQuizChoiceStat> choices;
}
