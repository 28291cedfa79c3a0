/*
 * Region record with an id and a name, whose subRegions array nests child regions into a tree.
 */
package com.vallenix.tutor.common.data.lecture;

import com.vallenix.tutor.common.data.BaseData;

/**
 * 地区
 */
@Deprecated
public class Region extends BaseData {

	// 地区ID
	private String id;
	// 地区名称
	private String name;
	// 子地区列表
	private Region[] subRegions;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Region[] getSubRegions() {
		return subRegions;
	}
}
