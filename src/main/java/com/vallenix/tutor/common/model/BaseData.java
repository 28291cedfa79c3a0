/*
 * Base model that serializes itself to JSON through JsonHelper, while toString just falls back to
 * Object's default.
 */
package com.vallenix.tutor.common.model;

import com.vallenix.android.json.IJsonable;
import com.vallenix.tutor.common.helper.JsonHelper;

public class BaseData implements IData, IJsonable {

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public String writeJson() {
        return JsonHelper.toJson(this);
    }
}
