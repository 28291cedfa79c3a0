/*
 * Data holder with a single public introduction string on BaseData.
 */
package com.vallenix.tutor.data.other;

import com.vallenix.tutor.common.data.BaseData;

public class ActivityData extends BaseData{

    public String introduction;
}
