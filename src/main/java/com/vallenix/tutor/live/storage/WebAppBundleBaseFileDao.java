/*
 * Stores and reads web app bundle file records in the web_app_bundle_base_file table through Room.
 * Each record has a metaId, a version and a bundleFilePath. Inserts and deletes each run through
 * an adapter inside their own transaction. Reads return every version for one metaId, newest
 * first. All public methods share the one RoomDatabase passed to the constructor, and the adapters
 * are built there once so that each call reuses their statements.
 */
package com.vallenix.tutor.live.storage;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class WebAppBundleBaseFileDao implements WebAppBundleDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter __insertionAdapterOfWebAppBundleBaseFile;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWebAppBundleBaseFile;
    private final SharedSQLiteStatement deleteByPathStatement;

    public WebAppBundleBaseFileDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Binds metaId, version and path in that column order; on a key conflict the existing row
        // is replaced instead of the insert failing, so inserting the same key twice leaves one
        // row holding the later path.
        this.__insertionAdapterOfWebAppBundleBaseFile = new EntityInsertionAdapter<WebAppBundleBaseFile>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `web_app_bundle_base_file`(`metaId`,`version`,`bundleFilePath`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WebAppBundleBaseFile webAppBundleBaseFile) {
                statement.bindLong(1, webAppBundleBaseFile.getMetaId());
                statement.bindLong(2, webAppBundleBaseFile.getVersion());
                // A null path is bound as SQL NULL because bindString is not given a null value.
                if (webAppBundleBaseFile.getBundleFilePath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, webAppBundleBaseFile.getBundleFilePath());
                }
            }
        };
        // Matches rows on metaId and version only, so the path in the passed record plays no part
        // in choosing which row is deleted.
        this.__deletionAdapterOfWebAppBundleBaseFile = new EntityDeletionOrUpdateAdapter<WebAppBundleBaseFile>(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `web_app_bundle_base_file` WHERE `metaId` = ? AND `version` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WebAppBundleBaseFile webAppBundleBaseFile) {
                statement.bindLong(1, webAppBundleBaseFile.getMetaId());
                statement.bindLong(2, webAppBundleBaseFile.getVersion());
            }
        };
        this.deleteByPathStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "delete from web_app_bundle_base_file where bundleFilePath = ?";
            }
        };
    }

    @Override
    public void insertBundleFile(WebAppBundleBaseFile webAppBundleBaseFile) {
        // Room rejects this blocking call while a suspending transaction is open; the insert is
        // committed only if it returns normally, because endTransaction without
        // setTransactionSuccessful rolls it back.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.__insertionAdapterOfWebAppBundleBaseFile.insert(webAppBundleBaseFile);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteBundleFile(WebAppBundleBaseFile webAppBundleBaseFile) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Deletes the row whose key matches the record; if no row matches, nothing is deleted
            // and the transaction still commits.
            this.__deletionAdapterOfWebAppBundleBaseFile.handle(webAppBundleBaseFile);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<WebAppBundleBaseFile> getBundleFilesByMetaId(long metaId) {
        // The query comes from Room's shared pool and must be released, which the finally block
        // does after closing the cursor. For stored versions 1, 3 and 2 the list comes back as 3,
        // 2, 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from web_app_bundle_base_file where metaId = ? order by version desc", 1);
        query.bindLong(1, metaId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            // Column indexes are looked up by name once before the loop, and the lookup throws if
            // a column is absent, so the loop does not rely on the column order from select *.
            int metaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "metaId");
            int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
            int bundleFilePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bundleFilePath");
            // Sized to the row count; a metaId with no rows yields an empty list, not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new WebAppBundleBaseFile(cursor.getLong(metaIdIndex), cursor.getInt(versionIndex), cursor.getString(bundleFilePathIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
