/*
 * Named node with an id and child nodes, forming a tree.
 */
package com.vallenix.tutor.common.data.course;

import com.vallenix.tutor.common.data.BaseData;

public class ContentTree extends BaseData {
	public int id;
	public String name;
	public ContentTree[] children;
}
