/*
 * Names a table and a list of keys; deleteValuesFromTable removes those keys through the
 * WebAppDbManager instance in a single deleteAll call.
 */
package com.vallenix.tutor.live.module.webapp.jsinterface.bean;

import com.vallenix.tutor.live.jsinterface.bean.LiveBaseBean;
import com.vallenix.tutor.live.jsinterface.plugin.database.WebAppDbManager;

import java.util.List;

public class DeleteValueBean extends LiveBaseBean {
    private String tableName;
    private List<String> keys;

    /**
     * The name goes through suffixTableName first, the same step the get, put and table beans use,
     * so all of them address the same table.
     */
    public void deleteValuesFromTable() {
        WebAppDbManager.getInstance().deleteAll(WebAppDbManager.suffixTableName(tableName), keys);
    }

    @Override
    public String toString() {
        return "DeleteValueBean{" +
                "tableName='" + tableName + '\'' +
                ", keys=" + keys +
                '}';
    }
}
