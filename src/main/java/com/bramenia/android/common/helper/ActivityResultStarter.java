/*
 * Lets a caller launch an Intent and get its result back under requestCode.
 */
package com.bramenia.android.common.helper;

import android.content.Intent;

/**
 * 用于启动需要返回结果的Activity
 */
public interface ActivityResultStarter {
    void startActivityForResult(Intent intent, int requestCode);
}
