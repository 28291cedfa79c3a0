/*
 * Maps raw request status strings onto enum constants, falling back to UNKNOWN.
 */
package com.vallenix.tutor.data.tutorial;

import android.text.TextUtils;

public enum ModifyEpisodeRequestStatus {
	UNKNOWN("unknown"),
	NEW("new"),
	ACCEPTED("accepted"),
	REJECT("rejected"),
	SYSTEM_ACCEPTED("system_accepted"),
	SYSTEM_REJECTED("system_rejected");
	
	private final String name;
	
	ModifyEpisodeRequestStatus(String name) {
		this.name = name;
	}
	
	/**
	 * Scans every constant with TextUtils.equals, so null or an unlisted string such as "Accepted"
	 * returns UNKNOWN.
	 */
	public static ModifyEpisodeRequestStatus from(String status) {
		for (ModifyEpisodeRequestStatus enumItem : ModifyEpisodeRequestStatus.values()) {
			if (TextUtils.equals(enumItem.name, status)) {
				return enumItem;
			}
		}
		return UNKNOWN;
	}
	
}
