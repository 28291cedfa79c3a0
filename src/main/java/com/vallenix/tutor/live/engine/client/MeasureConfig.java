/*
 * Snapshots the values that startMeasure hands to the native measurement: app and engine versions,
 * current network type, product id and scheduler host. Each call to getNowMeasureConfig builds a
 * fresh instance.
 */
package com.vallenix.tutor.live.engine.client;

import com.vallenix.tutor.live.LiveAppConfig;
import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.common.helper.NetworkHelper;
import com.vallenix.tutor.live.engine.DeviceEngine;

public class MeasureConfig extends BaseData {

    /**
     * userRole and roomId keep these defaults because getNowMeasureConfig never sets them.
     * scheduleServer is "" until that method fills it.
     */
    private int userRole = 1002;
    private int roomId = 0;
    private int net;
    private String appVersion;
    private String engineVersion;
    private int productId;
    private String scheduleServer = "";


    public int getUserRole() {
        return userRole;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getNet(){
        return net;
    }
    public String getAppVersion() {
        return appVersion;
    }
    public String getEngineVersion() {
        return engineVersion;
    }

    public int getProductId() {
        return productId;
    }

    public String getScheduleServer() {
        return scheduleServer;
    }

    public static MeasureConfig getNowMeasureConfig() {
        MeasureConfig config = new MeasureConfig();
        config.appVersion = LiveAppConfig.getInstance().getAppVersion();
        config.engineVersion = DeviceEngine.getEngineVersion();
        config.net = NetworkHelper.getNetworkType();
        config.productId = LiveAppConfig.getInstance().getProductId();
        config.scheduleServer = LiveAppConfig.getInstance().getScheduleServer()
                .replace("https://", "").replace("http://","");
        return config;
    }
}
