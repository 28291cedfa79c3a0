/*
 * Exam entry that adds a raw status string to the inherited fields and exposes it as an
 * EntranceExamStatus.
 */
package com.vallenix.tutor.data.exam;

/**
 * 测试类。
 * 
 */
public class EntranceExam extends BaseEntranceExam {
	private String status;
	
	public EntranceExamStatus getStatus() {
		return EntranceExamStatus.fromValue(status);
	}
}
