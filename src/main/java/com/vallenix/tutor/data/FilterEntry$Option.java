/*
 * One choice within a filter; child can hold a further FilterEntry, so filters can nest.
 */
package com.vallenix.tutor.data;

import com.vallenix.tutor.common.data.BaseData;

public class FilterEntry$Option extends BaseData {
    public int id;
    public String name;
    public String value;
    public FilterEntry child;
}
