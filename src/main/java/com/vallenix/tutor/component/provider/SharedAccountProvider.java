/*
 * Read-only content provider that exposes an account record supplied by a subclass through
 * getAccountInfo. Every query calls getAccountInfo once, whatever its URI, projection or
 * selection. The result is wrapped in an in-memory cursor with the columns account and persistent:
 * one row when the info exists, none when it is null. Insert, delete, update and call all throw
 * UnsupportedOperationException.
 */
package com.vallenix.tutor.component.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.AbstractCursor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

public abstract class SharedAccountProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * The arguments are ignored, and the anonymous cursor reads the same array reference that was
     * fetched in this call.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Step 1: get the account information
        final String[] accountInfo = getAccountInfo();

        // Step 2: wrap the account information by a cursor
        return new AbstractCursor() {

            @Override
            public int getCount() {
                // A null array yields an empty cursor rather than a null Cursor, so the caller
                // always gets a cursor object.
                return (accountInfo == null) ? 0 : 1;
            }

            @Override
            public String[] getColumnNames() {
                return new String[] { "account", "persistent" };
            }

            @Override
            public String getString(int column) {
                // The column index maps straight into the array, with 0 as account and 1 as
                // persistent; an index past the end gives null, so a one-element array returns
                // null for column 1.
                if (accountInfo == null || column >= accountInfo.length) {
                    return null;
                }
                return accountInfo[column];
            }

            // Every numeric getter returns 0, so values can only be read as strings.
            @Override
            public short getShort(int column) {
                return 0;
            }

            @Override
            public int getInt(int column) {
                return 0;
            }

            @Override
            public long getLong(int column) {
                return 0;
            }

            @Override
            public float getFloat(int column) {
                return 0;
            }

            @Override
            public double getDouble(int column) {
                return 0;
            }

            @Override
            public boolean isNull(int column) {
                // Uses the same bounds as getString, so isNull is true exactly when getString
                // returns null.
                return (accountInfo == null || column >= accountInfo.length || accountInfo[column] == null);
            }
        };
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        throw new UnsupportedOperationException("Don't support inserting account info!");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Don't support deleting account info!");
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Don't support updating account info!");
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        throw new UnsupportedOperationException("Don't support call operation!");
    }

    /**
     * Return an array ordered like the column names, or null when no account should be shared.
     */
    protected abstract String[] getAccountInfo();
}
