package com.vallenix.tutor.common.frog;

import unnamed.AppInfo;

public class DeviceFrogData extends PhoneInfoFrogData {

    /**
     * All display values are read once, when the object is built.
     */
    int screenWidth = AppInfo.context.getResources().getDisplayMetrics().widthPixels;
    int screenHeight = AppInfo.context.getResources().getDisplayMetrics().heightPixels;
    float screenXDpi = AppInfo.context.getResources().getDisplayMetrics().xdpi; // pixels per inch in x direction
    float screenYDpi = AppInfo.context.getResources().getDisplayMetrics().ydpi; // pixels per inch in y direction
    int screenDensity = AppInfo.context.getResources().getDisplayMetrics().densityDpi; // screen density in dots per inch
    /**
     * Diagonal in inches from pixels divided by dpi. For example, 1080 px at 360 dpi is 3 in and
     * 1920 px at 480 dpi is 4 in, giving 5.0. This must stay below the fields it reads, or they
     * are still zero here.
     */
    double screenSize = Math.sqrt(Math.pow(screenWidth / screenXDpi, 2) + Math.pow(screenHeight / screenYDpi, 2));

}
