/*
 * Base for the data records. toString pretty-prints the object as JSON through Gson only when
 * AppEnv.DEBUG is set, and otherwise falls back to Object.toString. writeJson hands the object to
 * JsonHelper.
 */
package com.vallenix.tutor.common.data;

import com.vallenix.tutor.AppEnv;
import com.google.gson.GsonBuilder;
import com.vallenix.android.json.IJsonable;
import com.vallenix.tutor.common.helper.JsonHelper;

import java.io.Serializable;

public class BaseData implements IJsonable, Serializable {
    public String toString() {
        return AppEnv.DEBUG
                ? new GsonBuilder().setPrettyPrinting().create().toJson(this)
                : super.toString();
    }

    public String writeJson() {
        return JsonHelper.toJson(this);
    }
}
