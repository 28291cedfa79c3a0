/*
 * Groups exams for a list into one latest exam and a list of completed ones. Either is null when
 * not supplied.
 */
package com.vallenix.tutor.data.exam;

import com.vallenix.tutor.common.data.BaseData;

import java.util.List;

/**
 * 测试列表数据类
 */
public class EntranceExamList extends BaseData {
	
	private EntranceExam latest;
	private List<EntranceExam> completed;

	public EntranceExam getLatest() {
		return latest;
	}

	public List<EntranceExam> getCompleted() {
		return completed;
	}
}
