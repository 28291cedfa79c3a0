/*
 * Reads the package name, system services and connectivity state through the application Context
 * that AppUtils gets from AppContextHolder.
 */
package com.zensazo.android.common.app.env;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zensazo.android.common.app.AppUtils;

public abstract class Environment2 {
    
    /**
     * Built when the class is initialized, so touching any member of Environment2 before
     * AppContextHolder.init has run fails, because each entry asks the application Context for the
     * package name.
     */
    private static final String[] PATHS = {
            "/sdcard/android/data/" + getPackageName2() + "/",
            "/mnt/sdcard/android/data/" + getPackageName2() + "/",
            "/sdcard2/android/data/" + getPackageName2() + "/",
            "/mnt/sdcard2/android/data/" + getPackageName2() + "/",
            "/udisk/android/data/" + getPackageName2() + "/",
            "/mnt/udisk/android/data/" + getPackageName2() + "/"
    };
    
    public static String getPackageName2() {
        return getApplicationContext().getPackageName();
    }
    
    protected static Object getSystemService2(String serviceName) {
        return getApplicationContext().getSystemService(serviceName);
    }
    
    protected static Context getApplicationContext() {
        return AppUtils.getAppContext();
    }
    
    /**
     * Counts as connected only when an active network exists and reports itself connected; no
     * active network gives false rather than an error.
     */
    static boolean isConnected() {
        NetworkInfo networkInfo = getActiveNetworkInfo2();
        return networkInfo != null && networkInfo.isConnected();
    }
    
    public static NetworkInfo getActiveNetworkInfo2() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService2(
                Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

}
