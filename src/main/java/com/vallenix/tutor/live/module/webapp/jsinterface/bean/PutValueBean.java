/*
 * Carries a table name and key-value entries; putValuesToTable writes them in one putAll call on
 * the WebAppDbManager instance, using the suffixTableName result so GetValueBean reads from the
 * same table.
 */
package com.vallenix.tutor.live.module.webapp.jsinterface.bean;

import com.vallenix.tutor.live.jsinterface.bean.LiveBaseBean;
import com.vallenix.tutor.live.jsinterface.plugin.database.KeyValue;
import com.vallenix.tutor.live.jsinterface.plugin.database.WebAppDbManager;

import java.util.List;

public class PutValueBean extends LiveBaseBean {
    private String tableName;
    private List<KeyValue> maps;

    public void putValuesToTable() {
        WebAppDbManager.getInstance().putAll(WebAppDbManager.suffixTableName(tableName), maps);
    }

    @Override
    public String toString() {
        return "PutValueBean{" +
                "tableName='" + tableName + '\'' +
                ", maps=" + maps +
                '}';
    }
}
