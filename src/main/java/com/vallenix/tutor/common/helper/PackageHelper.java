/*
 * Static helpers that read this app's own package info and map its package name to a package type.
 * The type is then mapped to a numeric product id.
 */
package com.vallenix.tutor.common.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public final class PackageHelper {

    /**
     * Asks the package manager for the app's own package, with activities included. On
     * NameNotFoundException it prints the trace and falls through to null.
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static PackageHelper$PackageType getPackageType(Context context) {
        String name = context.getPackageName();
        if (TextUtils.equals(name, "com.zensazo.tutor")) {
            return PackageHelper$PackageType.student;
        } else if (TextUtils.equals(name, "com.zensazo.tutor.teacher")) {
            return PackageHelper$PackageType.teacher;
        } else {
            return PackageHelper$PackageType.unknown;
        }
    }

    /**
     * The student package yields 311 and the teacher package 312. unknown matches no case and
     * keeps the initial 0.
     */
    public static int getProductId(Context context) {
        int productId = 0;
        PackageHelper$PackageType type = getPackageType(context);
        switch (type) {
            case student:
                productId = 311;
                break;
            case teacher:
                productId = 312;
                break;
        }
        return productId;
    }
}
