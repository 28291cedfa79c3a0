/*
 * Group-join details attached to an exam: title, body text, group number and an Android-side
 * token, all returned as stored.
 */
package com.vallenix.tutor.data.exam;

import com.vallenix.tutor.common.data.BaseData;

public class EntranceExamQQGroupInfo extends BaseData {
	private String title;
	private String content;
	private String qq;
	private String androidToken;
	
	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getQq() {
		return qq;
	}

	public String getAndroidToken() {
		return androidToken;
	}
}
