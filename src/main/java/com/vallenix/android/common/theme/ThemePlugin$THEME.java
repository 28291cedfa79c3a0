package com.vallenix.android.common.theme;

import android.text.TextUtils;

/**
 * Suffix appended to resource names to find the theme's variant.
 */
public enum ThemePlugin$THEME {
	
	// 无后缀的资源表示日间主题
	DAY(""),
	NIGHT("_night");

	/**
	 * 资源名后缀，NIGHT主题的后缀为"_night"
	 */
	String resPrefix;
	
	ThemePlugin$THEME(String resPrefix){
		this.resPrefix = resPrefix;
	}
	
	/**
	 * 对主题指定的资源名添加后缀
	 */
	public final String formatResName(String resName) {
		// Example: NIGHT turns "bg" into "bg_night"; DAY leaves it unchanged.
		return resName + resPrefix;
	}

	public final boolean hasResPrefix() {
		return !TextUtils.isEmpty(resPrefix);
	}
}
