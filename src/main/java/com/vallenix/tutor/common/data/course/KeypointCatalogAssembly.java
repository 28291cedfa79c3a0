/*
 * Holds the zhongkao catalog, returned as its KeypointCatalog base type, and the chuzhong textbook
 * suites; the getters return null for fields that were not set.
 */
package com.vallenix.tutor.common.data.course;

import java.util.List;

import com.vallenix.tutor.data.common.TextbookSuite;

import com.vallenix.tutor.common.data.BaseData;

public class KeypointCatalogAssembly extends BaseData {
	private ZhongKao zhongkaoCatalog;
	private List<TextbookSuite> chuzhongTextbookSuites;

	public KeypointCatalog getZhongkaoCatalog() {
		return zhongkaoCatalog;
	}

	public List<TextbookSuite> getChuzhongTextbookSuites() {
		return chuzhongTextbookSuites;
	}
}
