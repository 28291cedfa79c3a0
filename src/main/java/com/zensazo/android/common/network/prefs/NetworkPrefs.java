/*
 * Singleton schema for the ytk_db_network database with one table, table_pref_common at version 1,
 * exposed as a PrefTable through getNetworkPrefs. The private constructor calls register() once,
 * and the two overrides give the base class the database name and the table list.
 */
package com.zensazo.android.common.network.prefs;

import com.zensazo.android.common.db.schema.SchemaDefinition;
import com.zensazo.android.common.db.schema.TableInfo;
import com.zensazo.android.common.cache.PrefTable;

public class NetworkPrefs extends SchemaDefinition {
    private static NetworkPrefs instance;
    /**
     * Static, so getTableInfos and getNetworkPrefs always refer to the same table object.
     */
    private static TableInfo prefTable = newTableInfo("table_pref_common", 1);

    private NetworkPrefs() {
        register();
    }

    public static NetworkPrefs getInstance() {
        if (instance == null) {
            synchronized (NetworkPrefs.class) {
                if (instance == null) {
                    instance = new NetworkPrefs();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getDatabaseName() {
        return "ytk_db_network";
    }

    @Override
    protected TableInfo[] getTableInfos() {
        return new TableInfo[] { prefTable };
    }

    public PrefTable getNetworkPrefs() {
        return getSimplePrefs(prefTable.getTableName());
    }

}
