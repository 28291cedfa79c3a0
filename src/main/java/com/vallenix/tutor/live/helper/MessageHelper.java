/*
 * Shows fixed toast messages on the application context when a file save or a download fails; the
 * download toast picks one of two texts depending on whether a network is available when it is
 * called.
 */
package com.vallenix.tutor.live.helper;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.helper.NetworkHelper2;
import com.bramenia.android.common.util.ToastUtils;

public class MessageHelper {
    public static void showSaveFailedToast() {
        ToastUtils.show(LiveAndroid.getApplication(), "\u4fdd\u5b58\u6587\u4ef6\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
    }

    public static void showDownloadFailedToast() {
        if (!NetworkHelper2.isNetworkAvailable(LiveAndroid.getApplication())) {
            ToastUtils.show(LiveAndroid.getApplication(), "\u65e0\u6cd5\u8fde\u63a5\u81f3\u7f51\u7edc");
        } else {
            ToastUtils.show(LiveAndroid.getApplication(), "\u4e0b\u8f7d\u5931\u8d25");
        }
    }
}
