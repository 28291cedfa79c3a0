/*
 * Lazily created singleton schema for the common database with one table, the per-user preference
 * id table. getCommonDao looks that table up by the name stored in prefTable.
 */
package com.bramenia.tutor.infra.database;

import com.zensazo.android.common.cache.PrefIdTable;
import com.zensazo.android.common.db.schema.SchemaDefinition;
import com.zensazo.android.common.db.schema.TableInfo;

public class CommonDatabase extends SchemaDefinition {
    private static CommonDatabase instance;

    public static CommonDatabase getInstance() {
        if (instance == null) {
            synchronized (CommonDatabase.class) {
                if (instance == null) {
                    instance = new CommonDatabase();
                }
            }
        }
        return instance;
    }

    /**
     * Static and set during class initialization, so it already exists when the constructor's
     * register() call runs.
     */
    private static TableInfo prefTable =
            new TableInfo(PrefIdTable.class, 0, "table_userid_pref", 1);

    private CommonDatabase() {
        register();
    }

    @Override
    protected String getDatabaseName() {
        return "yfd_db_common";
    }

    @Override
    protected TableInfo[] getTableInfos() {
        return new TableInfo[]{prefTable};
    }

    public PrefIdTable getCommonDao() {
        return getTable(prefTable.getTableName(), PrefIdTable.class);
    }
}
