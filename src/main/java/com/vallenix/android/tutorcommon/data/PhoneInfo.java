/*
 * Captures device build properties and app and network details once, when build() creates the
 * object. Each public final field is filled during construction from android.os.Build constants or
 * from the DeviceConfig and FbAppConfig singletons, so those singletons must be usable before
 * build() is called. The inherited BaseData.writeJson turns the snapshot into JSON through
 * JsonMapper.
 */
package com.vallenix.android.tutorcommon.data;

import android.os.Build;

import com.vallenix.android.tutorcommon.DeviceConfig;
import com.vallenix.android.tutorcommon.FbAppConfig;

import java.util.Date;

/**
 * Device and app information, serialized to json via BaseData.writeJson.
 */
public class PhoneInfo extends BaseData {

    public final String BOARD = Build.BOARD;
    public final String BOOTLOADER = Build.BOOTLOADER;
    public final String BRAND = Build.BRAND;
    public final String CPU_ABI = Build.CPU_ABI;
    public final String CPU_ABI2 = Build.CPU_ABI2;
    public final String DEVICE = Build.DEVICE;
    public final String DISPLAY = Build.DISPLAY;
    public final String FINGERPRINT = Build.FINGERPRINT;
    public final String HARDWARE = Build.HARDWARE;
    public final String HOST = Build.HOST;
    public final String ID = Build.ID;
    public final String MANUFACTURER = Build.MANUFACTURER;
    public final String MODEL = Build.MODEL;
    public final String PRODUCT = Build.PRODUCT;
    public final String RADIO = Build.RADIO;
    public final String TAGS = Build.TAGS;
    /**
     * Build.TIME is milliseconds since the epoch; it is stored as a GMT date string rather than as
     * a raw number.
     */
    public final String TIME = new Date(Build.TIME).toGMTString();
    public final String TYPE = Build.TYPE;
    public final String USER = Build.USER;
    public final String VERSION = FbAppConfig.getInstance().getVersionName();

    /**
     * These four values come from DeviceConfig at the moment the object is built, so a later
     * network change is not reflected in an existing instance.
     */
    public final String SDK = DeviceConfig.getInstance().getPlatformStr();
    public final String NETWORK = DeviceConfig.getInstance().getNetworkDesc();
    public final String IP = DeviceConfig.getInstance().getLocalIpAddress();
    public final String MAC = DeviceConfig.getInstance().getMacAddress();

    /**
     * Private so that instances come only from build().
     */
    private PhoneInfo() {
    }

    public static PhoneInfo build() {
        return new PhoneInfo();
    }
}
