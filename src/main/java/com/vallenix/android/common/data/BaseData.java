/*
 * Base for data objects: serializes itself to JSON through JsonMapper and counts as valid unless a
 * subclass overrides isValid.
 */
package com.vallenix.android.common.data;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.json.JsonMapper;

import java.io.Serializable;

/**
 * 数据结构的基类
 */
public class BaseData implements ICheckable, IJsonable, Serializable {
    public String writeJson() {
        return JsonMapper.toJson(this);
    }

    public boolean isValid() {
        return true;
    }
}
