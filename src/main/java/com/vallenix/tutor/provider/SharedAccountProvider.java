/*
 * Exposes the logged-in account's credentials to other apps as a read-only content provider. Every
 * query, whatever its URI, projection, selection or sort order, calls the subclass's
 * getAccountCredentials and wraps the returned array in a SharedAccountCursor. call() and all
 * write operations throw UnsupportedOperationException.
 */
package com.vallenix.tutor.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 用于共享账号信息给其它APP，目前提供：
 * <ul>
 * <li>当前已登录用户的account</li>
 * <li>当前已登录用户的cookie中的persistent</li>
 * </ul>
 * 约束如下：
 * <ul>
 * <li>只提供query接口</li>
 * <li>最后会返回2项信息，0为account，1为persistent</li>
 * </ul>
 * @see SharedAccountCursor
 * @see com.vallenix.tutor.provider.TutorSharedAccountProvider
 */
public abstract class SharedAccountProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        // Returning true reports a successful load; nothing is set up here because the credentials
        // are fetched again on every query.
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The array can be null when the subclass has nothing to share, and it is handed to the
        // cursor unchanged.
        String[] result = getAccountCredentials();
        return new SharedAccountCursor(this, result);
    }

    @Nullable
    @Override
    public Bundle call(@NonNull String method, String arg, Bundle extras) {
        throw new UnsupportedOperationException("Don't support call operation!");
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    @Nullable
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Don't support inserting account info!");
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Don't support deleting account info!");
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Don't support updating account info!");
    }

    protected abstract String[] getAccountCredentials();

}
