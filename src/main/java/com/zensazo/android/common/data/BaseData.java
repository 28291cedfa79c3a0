/*
 * Root of the library's data models: each subclass is both Serializable and JSON-writable through
 * writeJson, and this class adds no fields or state of its own.
 */
package com.zensazo.android.common.data;

import com.zensazo.android.common.json.IJsonable;
import com.zensazo.android.common.json.JsonMapper;

import java.io.Serializable;

/**
 * Base of the data models exchanged with the server: they serialize themselves to JSON.
 */
public class BaseData implements IJsonable, Serializable {

    @Override
    public String writeJson() {
        // Serializes the runtime subclass, so all its fields are written.
        return JsonMapper.toJson(this);
    }
}
