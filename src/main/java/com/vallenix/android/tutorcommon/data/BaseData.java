package com.vallenix.android.tutorcommon.data;

import com.vallenix.android.tutorcommon.json.IJsonable;
import com.vallenix.android.tutorcommon.json.JsonMapper;

import java.io.Serializable;

/**
 * all data model relevant to server should extend this class
 */
public class BaseData implements ICheckable, IJsonable, Serializable {

    /**
     * Every subclass is valid unless it overrides this check.
     */
    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public String writeJson() {
        // Serializes the runtime subclass, so all its fields are written.
        return JsonMapper.toJson(this);
    }
}
