package com.vallenix.tutor.data;

import unnamed.BaseModel;

/**
 * One option. A non-null child is the nested filter shown under this option.
 */
public class FilterEntry$Option extends BaseModel {
    public int id;
    public String name;
    public String value;
    public FilterEntry child;
}
