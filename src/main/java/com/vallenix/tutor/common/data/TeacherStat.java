/*
 * Counts of good, medium and inferior ratings, plus live and replay episode counts, for a teacher.
 */
package com.vallenix.tutor.common.data;

import com.vallenix.tutor.common.data.BaseData;

public class TeacherStat extends BaseData {
	public int goodRateCount;
	public int mediumRateCount;
	public int inferiorRateCount;
	public TimeRangeEpisodeCount live;
	public TimeRangeEpisodeCount replay;
}
