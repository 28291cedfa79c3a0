/*
 * Subclasses name a database and list its table infos; register runs SchemaBuilder, which fills
 * this object's name-keyed table map. Afterwards getTable looks a table up by name and checks its
 * class, throwing when the name is unknown or the class does not match. Adding a second table with
 * the same name replaces the first.
 */
package com.zensazo.android.common.db.schema;

import android.content.Context;

import com.zensazo.android.common.cache.BaseTable;
import com.zensazo.android.common.cache.PrefTable;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public abstract class SchemaDefinition {

    private Map<String, BaseTable> tables = new HashMap<String, BaseTable>();

    protected abstract String getDatabaseName();

    protected abstract TableInfo[] getTableInfos();

    protected void register() {
        createBuilder().build(this);
    }

    protected SchemaBuilder createBuilder() {
        return new SchemaBuilder();
    }

    public Collection<BaseTable> getTables() {
        return tables.values();
    }

    public <T extends BaseTable> T getTable(String name, Class<T> tableClass) {
        BaseTable table = tables.get(name);
        if (table == null) {
            throw new RuntimeException("no table: " + name);
        }
        // isAssignableFrom accepts the requested class or any superclass of the stored table, so
        // asking for BaseTable passes for every registered table.
        if (!tableClass.isAssignableFrom(table.getClass())) {
            throw new RuntimeException("class not match: " + name);
        }
        return (T) tables.get(name);
    }

    public void addTable(BaseTable table) {
        tables.put(table.getTableName(), table);
    }

    /**
     * Shortcut for a PrefTable opened in private mode.
     */
    public static TableInfo newTableInfo(String tableName, int dbVersion) {
        return new TableInfo(PrefTable.class, Context.MODE_PRIVATE, tableName,
                dbVersion);
    }

    public PrefTable getSimplePrefs(String tableName) {
        return getTable(tableName, PrefTable.class);
    }

}
