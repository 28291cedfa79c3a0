/*
 * Reads the EMUI API level from the system property ro.build.hw_emui_api_level by reflection on
 * the hidden SystemProperties class. Any failure, such as a missing class or an empty or
 * non-numeric value, is logged and gives 0.
 */
package com.vallenix.android.solar.push.huawei;

import com.vallenix.android.solar.pushcommon.PushLog;

import java.lang.reflect.Method;

/**
 * 获取华为系统的版本.
 */
public class HuaweiRomVersion {

    public static int getEmuiApiLevel() {
        int apiLevel = 0;
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            Method metho = clazz.getDeclaredMethod("get", new Class[]{String.class});
            String value = (String) metho.invoke(clazz, "ro.build.hw_emui_api_level");
            apiLevel = Integer.parseInt(value);
        } catch (Exception e) {
            PushLog.INSTANCE.debug("HuaweiPushTarget", "Check Huawei version fail", e);
        }

        return apiLevel;
    }
}
