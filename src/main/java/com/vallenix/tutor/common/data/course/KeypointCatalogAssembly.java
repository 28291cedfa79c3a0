package com.vallenix.tutor.common.data.course;

import java.util.List;

import unnamed.BaseModel;

/**
 * The getter exposes the ZhongKao field as its base type.
 */
public class KeypointCatalogAssembly extends BaseModel {
	private ZhongKao zhongkaoCatalog;
	private List<TextbookSuite> chuzhongTextbookSuites;

	public KeypointCatalog getZhongkaoCatalog() {
		return zhongkaoCatalog;
	}

	public List<TextbookSuite> getChuzhongTextbookSuites() {
		return chuzhongTextbookSuites;
	}
}
