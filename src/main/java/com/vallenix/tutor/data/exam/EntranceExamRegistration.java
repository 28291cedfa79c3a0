/*
 * Result of an exam registration, pairing the EntranceExam with its EntranceExamQQGroupInfo.
 */
package com.vallenix.tutor.data.exam;

import com.vallenix.tutor.common.data.BaseData;

public class EntranceExamRegistration extends BaseData {
	private EntranceExam exam;
	private EntranceExamQQGroupInfo qqGroup;
	
	public EntranceExam getExam() {
		return exam;
	}

	public EntranceExamQQGroupInfo getQqGroup() {
		return qqGroup;
	}
}
