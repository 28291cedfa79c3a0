/*
 * Holds three display strings, seasonDesc, tutorialDesc and lectureDesc, each with a plain getter
 * and setter and no other logic.
 */
package com.vallenix.tutor.data.other;

import com.vallenix.tutor.common.data.BaseData;

public class HomePageConfig extends BaseData {

	private String seasonDesc;
	private String tutorialDesc;
	private String lectureDesc;

	public String getSeasonDesc() {
		return seasonDesc;
	}

	public void setSeasonDesc(String seasonDesc) {
		this.seasonDesc = seasonDesc;
	}

	public String getTutorialDesc() {
		return tutorialDesc;
	}

	public void setTutorialDesc(String tutorialDesc) {
		this.tutorialDesc = tutorialDesc;
	}

	public String getLectureDesc() {
		return lectureDesc;
	}

	public void setLectureDesc(String lectureDesc) {
		this.lectureDesc = lectureDesc;
	}
}
