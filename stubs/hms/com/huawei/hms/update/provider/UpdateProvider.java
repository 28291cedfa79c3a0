// Stand-in for the Huawei HMS push SDK / HMSAgent (not served by any registry); push is not available on this machine.
package com.huawei.hms.update.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public class UpdateProvider extends android.content.ContentProvider {
    @Override public boolean onCreate() { return false; }
    @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
}
