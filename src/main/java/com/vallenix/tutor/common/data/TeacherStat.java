package com.vallenix.tutor.common.data;

import unnamed.BaseModel;

/**
 * The three rate counts are separate tallies, with no total stored.
 */
public class TeacherStat extends BaseModel {
	public int goodRateCount;
	public int mediumRateCount;
	public int inferiorRateCount;
	public TimeRangeEpisodeCount live;
	public TimeRangeEpisodeCount replay;
}
