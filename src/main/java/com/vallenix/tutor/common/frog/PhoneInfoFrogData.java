/*
 * Extends the base event record with a snapshot of the android.os.Build values. The snapshot is
 * taken once per instance while its field initializers run, and the paths go straight to FrogData.
 */
package com.vallenix.tutor.common.frog;

import android.os.Build;

import unnamed.DateFormatter;

public class PhoneInfoFrogData extends FrogData {

    private String CPU_ABI = Build.CPU_ABI;
    private String CPU_ABI2 = Build.CPU_ABI2;
    private String HARDWARE = Build.HARDWARE;
    private String BOARD = Build.BOARD;
    private String DEVICE = Build.DEVICE;
    private String PRODUCT = Build.PRODUCT;
    private String BRAND = Build.BRAND;
    private String MODEL = Build.MODEL;
    private String MANUFACTURER = Build.MANUFACTURER;
    private String SERIAL = Build.SERIAL;
    private String ID = Build.ID;
    /**
     * Build.TIME is a millisecond count; it is stored here as DateFormatter's text form instead.
     */
    private String TIME = DateFormatter.format(Build.TIME);
    private String USER = Build.USER;
    private String HOST = Build.HOST;
    private String TYPE = Build.TYPE;
    private String BOOTLOADER = Build.BOOTLOADER;
    /**
     * Build.getRadioVersion exists only from API 14, so older devices read the static Build.RADIO
     * field.
     */
    private String RADIO = Build.VERSION.SDK_INT < 14 ? Build.RADIO : Build.getRadioVersion();
    private String DISPLAY = Build.DISPLAY;
    private String FINGERPRINT = Build.FINGERPRINT;
    private String TAGS = Build.TAGS;


    public PhoneInfoFrogData(String... paths) {
        super(paths);
    }
}
