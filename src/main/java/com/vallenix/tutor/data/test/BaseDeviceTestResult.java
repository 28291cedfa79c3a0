/*
 * Base device test report with a success flag and a type string; the constructor fills deviceInfo
 * by formatting a CrashFrogData built with "deviceinfo".
 */
package com.vallenix.tutor.data.test;

import com.vallenix.tutor.common.frog.CrashFrogData;

import com.vallenix.tutor.common.data.BaseData;
import unnamed.SectionFormatter;

public class BaseDeviceTestResult extends BaseData {
    public static final String TYPE_NETWORK = "network";
    public static final String TYPE_VOICE = "voice";

    public boolean success;
    public String type;
    public String deviceInfo;

    public BaseDeviceTestResult() {
        deviceInfo = SectionFormatter.format(new CrashFrogData("deviceinfo"));
    }
}
