package com.vallenix.android.common.constant;

import com.vallenix.android.common.FbAppConfig;

public abstract class FbUrlConst {
	public static final String HTTP_PROTOCOL = "http://";
	public static final String GRAYLOG2 = "http://log.example/gelf";

	private String getPrefix() {
		return getServerRootUrl() + "/android";
	}

	private String getCourseSetPrefix() {
		return getPrefix() + "/" + FbAppConfig.getInstance().getAppIndentity();
	}

	public String getServerRootUrl() {
		return getPort() == 80 ? HTTP_PROTOCOL + getHost() : HTTP_PROTOCOL + getHost() + ":" + getPort();
	}

	/**
	 * Built as root + "/android/" + app identity + "/versions".
	 */
	public String getVersionInfoUrl() {
		return getCourseSetPrefix() + "/versions";
	}

	public abstract boolean isCdnUrl(String url);

	public abstract String getHost();
	public abstract int getPort();
	public abstract String getFrogUrl();
}
