/*
 * Names one table and creates or drops it through the WebAppDbManager instance. The name always
 * passes through suffixTableName first, the same step the get, put and delete beans use, so all
 * four address the same stored table for a given name.
 */
package com.vallenix.tutor.live.module.webapp.jsinterface.bean;

import com.vallenix.tutor.live.jsinterface.bean.LiveBaseBean;
import com.vallenix.tutor.live.jsinterface.plugin.database.WebAppDbManager;

public class TableBean extends LiveBaseBean {
    private String tableName;

    public void createTable() {
        WebAppDbManager.getInstance().createTable(WebAppDbManager.suffixTableName(tableName));
    }

    public void dropTable() {
        WebAppDbManager.getInstance().dropTable(WebAppDbManager.suffixTableName(tableName));
    }

    @Override
    public String toString() {
        return "TableBean{" +
                "tableName='" + tableName + '\'' +
                '}';
    }
}
