/*
 * Introduction data for one exam: the EntranceExam, a note for parents, and flags for whether the
 * user has registered and has taken part.
 */
package com.vallenix.tutor.data.exam;

import com.vallenix.tutor.common.data.BaseData;

public class EntranceExamIntroduction extends BaseData {
	private EntranceExam exam;
	private String parentNote;
	private boolean registered;
	private boolean participated;
	
	public EntranceExam getExam() {
		return exam;
	}

	public String getParentNote() {
		return parentNote;
	}

	public boolean isRegistered() {
		return registered;
	}

	public boolean isParticipated() {
		return participated;
	}
}
