/*
 * Carries a session value, plus home-page and lecture-page content that each have their own
 * display flag.
 */
package com.vallenix.tutor.data.common;

import android.text.TextUtils;

import com.vallenix.tutor.common.interfaces.UnProguard;

/**
 * 营销信息内容
 *
 */
@SuppressWarnings("unused")
public class CourseSaleSummary implements UnProguard {

	private String session;
	private boolean shouldDisplayInHomePage;
	private boolean shouldDisplayInLecturePage;
	private String homePageContent;
	private String lecturePageContent;

	/**
	 * True only when the flag is set and homePageContent is non-empty, so a set flag with null or
	 * "" content still reads as hidden; the lecture-page check below follows the same rule.
	 */
	public boolean isShouldDisplayInHomePage() {
		return shouldDisplayInHomePage && !TextUtils.isEmpty(homePageContent);
	}

	public boolean isShouldDisplayInLecturePage() {
		return shouldDisplayInLecturePage && !TextUtils.isEmpty(lecturePageContent);
	}

	public String getHomePageContent() {
		return homePageContent;
	}
	
	public String getLecturePageContent() {
		return lecturePageContent;
	}
	
	public String getSession() {
		return session;
	}
}
