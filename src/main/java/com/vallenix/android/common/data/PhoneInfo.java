/*
 * Snapshot of device build details plus app version, platform, network, IP and MAC, filled when an
 * instance is created and serializable through BaseData.writeJson. The private constructor makes
 * build() the only way to create one, and every field is set at that moment.
 */
package com.vallenix.android.common.data;

import android.os.Build;

import com.vallenix.android.common.DeviceConfig;
import com.vallenix.android.common.FbAppConfig;

import java.util.Date;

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
     * Build.TIME is the build time in ms since the epoch; it is stored as a GMT date string rather
     * than as the raw number.
     */
    public final String TIME = new Date(Build.TIME).toGMTString();
    public final String TYPE = Build.TYPE;
    public final String USER = Build.USER;
    public final String VERSION = FbAppConfig.getInstance().getVersionName();
    public final String SDK = DeviceConfig.getInstance().getPlatformStr();
    public final String NETWORK = DeviceConfig.getInstance().getNetworkDesc();
    public final String IP = DeviceConfig.getInstance().getLocalIpAddress();
    public final String MAC = DeviceConfig.getInstance().getMacAddress();

    private PhoneInfo() {
    }

    /**
     * Each call creates a fresh snapshot, so the network and IP values reflect the moment of the
     * call.
     */
    public static PhoneInfo build() {
        return new PhoneInfo();
    }
}
