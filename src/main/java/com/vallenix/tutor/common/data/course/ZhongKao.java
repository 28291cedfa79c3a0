/*
 * KeypointCatalog subtype whose type defaults to an empty string rather than null.
 */
package com.vallenix.tutor.common.data.course;

public class ZhongKao extends KeypointCatalog {
	private String type = "";

	public String getType() {
		return type;
	}
}
