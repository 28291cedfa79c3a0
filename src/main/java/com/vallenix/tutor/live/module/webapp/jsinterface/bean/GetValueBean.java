/*
 * Reads the values for a list of keys from a named table and turns the results into JSON.
 * getValuesFromTable resolves the name through suffixTableName and calls getAll on the
 * WebAppDbManager instance, and GetValues2Json serializes the returned list.
 */
package com.vallenix.tutor.live.module.webapp.jsinterface.bean;

import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.jsinterface.bean.LiveBaseBean;
import com.vallenix.tutor.live.jsinterface.plugin.database.KeyValue;
import com.vallenix.tutor.live.jsinterface.plugin.database.WebAppDbManager;
import com.bramenia.android.common.helper.GsonHelper;

import java.util.List;

public class GetValueBean extends LiveBaseBean {
    private String tableName;
    private List<String> keys;

    public List<KeyValue> getValuesFromTable() {
        return WebAppDbManager.getInstance().getAll(WebAppDbManager.suffixTableName(tableName), keys);
    }

    @Override
    public String toString() {
        return "GetValueBean{" +
                "tableName='" + tableName + '\'' +
                ", keys=" + keys +
                '}';
    }

    private static class Maps extends BaseData {
        private List<KeyValue> maps;

        Maps(List<KeyValue> maps) {
            this.maps = maps;
        }
    }

    /**
     * The list is wrapped in Maps so the JSON is an object holding it under maps rather than a
     * bare array.
     */
    public static String GetValues2Json(List<KeyValue> values) {
        return GsonHelper.toJson(new Maps(values));
    }
}
