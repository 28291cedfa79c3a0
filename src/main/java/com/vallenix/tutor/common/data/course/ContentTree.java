package com.vallenix.tutor.common.data.course;

import unnamed.BaseModel;

/**
 * This is a recursive node, and children may be null at the leaves.
 */
public class ContentTree extends BaseModel {
	public int id;
	public String name;
	public ContentTree[] children;
}
