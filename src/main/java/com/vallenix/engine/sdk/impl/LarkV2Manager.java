/*
 * Keeps the telemetry header state for the signed-in user by building LarkV2.Header objects and
 * passing them to LarkV2Impl. init sends the server config only when the user id or the test flag
 * changes, then refreshes the common header for the TUTOR and ENGINE categories and the app state
 * for ENGINE. The app-state callbacks and the room enter and leave calls each send a small header
 * that sets or removes one numeric key in the ENGINE category. lastUserId and lastIsTest persist
 * between init calls to decide whether the config must be sent again.
 */
package com.vallenix.engine.sdk.impl;

import android.os.Build;

import com.vallenix.engine.sdk.api.EngineSdk;
import com.vallenix.engine.sdk.api.LarkV2;
import com.vallenix.engine.sdk.api.UserConfig;

import java.util.HashMap;
import java.util.HashSet;

public class LarkV2Manager implements AppStateManager.AppStateCallbacks
{
    /**
     * appStatus values sent in the header; onAppForeground and onAppBackground use the literals 1
     * and 2, which match these.
     */
    private static final long BACKGROUND = 2;
    private static final long FOREGROUND = 1;
    
    /**
     * Role codes written to the userRole header key; updateCommonHeader maps the user types from
     * UserConfig onto them.
     */
    private static final long USER_TYPE_LADP       = 1;
    private static final long USER_TYPE_ADMIN      = 2;
    private static final long USER_TYPE_MENTOR     = 3;
    private static final long USER_TYPE_STUDENT    = 4;
    private static final long USER_TYPE_TEACHER    = 5;
    private static final long USER_TYPE_ASSISTANT  = 6;

    private long lastUserId = 0;
    /**
     * Null until the first full init, so the first init call always takes the path that sends the
     * config.
     */
    private Boolean lastIsTest = null;

    public void init(UserConfig userConfig, boolean isBackground) {
        // Fast path: same environment and same non-zero user as last time, so the config is not
        // sent again and only the headers are refreshed. A user id of 0 never takes this path.
        if (lastIsTest != null &&
                lastIsTest == userConfig.getIsTestEnvironment() &&
                0 != lastUserId &&
                lastUserId == userConfig.getUserId()) {
            updateCommonHeader(userConfig, LarkV2Impl.Category.TUTOR);
            updateCommonHeader(userConfig, LarkV2Impl.Category.ENGINE);
            updateAppState(isBackground);
            return;
        }

        // Example: a test-environment config selects the test host; the user id and host then go
        // to native code and are remembered for the next comparison.
        String host = userConfig.getIsTestEnvironment() ?
                "larkv2-test.example" : "larkv2.example";
        LarkV2Impl.udpateConfig(new LarkV2Impl.Config(userConfig.getUserId(), host));
        lastUserId = userConfig.getUserId();
        lastIsTest = userConfig.getIsTestEnvironment();

        updateCommonHeader(userConfig, LarkV2Impl.Category.TUTOR);
        updateCommonHeader(userConfig, LarkV2Impl.Category.ENGINE);

        updateAppState(isBackground);
    }
    
    @Override
    public void onAppForeground() {
        LarkV2.Header header = new LarkV2.Header();
        header.numValues = new HashMap<String, Long>();
        header.numValues.put("appStatus", Long.valueOf(1));
        LarkV2Impl.updateHeader(header, LarkV2Impl.Category.ENGINE);
    }
    
    @Override
    public void onAppBackground() {
        LarkV2.Header header = new LarkV2.Header();
        header.numValues = new HashMap<String, Long>();
        header.numValues.put("appStatus", Long.valueOf(2));
        LarkV2Impl.updateHeader(header, LarkV2Impl.Category.ENGINE);
    }

    public void onEnterLiveRoom(int episodeId) {
        LarkV2.Header header = new LarkV2.Header();
        header.numValues = new HashMap<String, Long>();
        // Live rooms and TV rooms share the episodeId key, so entering either one sets it and
        // leaving either one removes it.
        header.numValues.put("episodeId", new Long(episodeId));
        LarkV2Impl.updateHeader(header, LarkV2Impl.Category.ENGINE);
    }

    public void onLeaveLiveRoom() {
        LarkV2.Header header = new LarkV2.Header();
        header.removeNumValues = new HashSet<String>();
        header.removeNumValues.add("episodeId");
        LarkV2Impl.updateHeader(header, LarkV2Impl.Category.ENGINE);
    }

    public void onEnterTvRoom(int roomId) {
        LarkV2.Header header = new LarkV2.Header();
        header.numValues = new HashMap<String, Long>();
        header.numValues.put("episodeId", new Long(roomId));
        LarkV2Impl.updateHeader(header, LarkV2Impl.Category.ENGINE);
    }

    public void onLeaveTvRoom() {
        LarkV2.Header header = new LarkV2.Header();
        header.removeNumValues = new HashSet<String>();
        header.removeNumValues.add("episodeId");
        LarkV2Impl.updateHeader(header, LarkV2Impl.Category.ENGINE);
    }

    /**
     * Builds one header in which every optional field is either set or listed for removal, so a
     * field cleared in UserConfig is sent as a removal instead of being left out. Zero numbers and
     * empty strings count as absent; a null string is not equal to "" and so is put into strValues
     * as it is. sdkVersion and osVersion are always set.
     */
    private void updateCommonHeader(UserConfig userConfig, LarkV2Impl.Category category) {
        LarkV2.Header commonHeader = new LarkV2.Header();
        commonHeader.strValues = new HashMap<String, String>();
        commonHeader.numValues = new HashMap<String, Long>();
        commonHeader.removeNumValues = new HashSet<String>();
        commonHeader.removeStrValues = new HashSet<String>();

        if (userConfig.getProductId() != 0) {
            commonHeader.numValues.put("productId", new Long(userConfig.getProductId()));
        } else {
            commonHeader.removeNumValues.add("productId");
        }

        if (!"".equals(userConfig.getAppVersion())) {
            commonHeader.strValues.put("appVersion", userConfig.getAppVersion());
        } else {
            commonHeader.removeStrValues.add("appVersion");
        }
        
        commonHeader.strValues.put("sdkVersion", EngineSdk.version());

        if (userConfig.getNetworkType() == 0) {
            commonHeader.removeNumValues.add("net");
        } else {
            commonHeader.numValues.put("net", (long)userConfig.getNetworkType());
        }

        if (!"".equals(userConfig.getManufacturer())) {
            commonHeader.strValues.put("manufacturer", userConfig.getManufacturer());
        } else {
            commonHeader.removeStrValues.add("manufacturer");
        }

        if (!"".equals(userConfig.getModel())) {
            commonHeader.strValues.put("model", userConfig.getModel());
        } else {
            commonHeader.removeStrValues.add("model");
        }

        if (!"".equals(userConfig.getDeviceId())) {
            commonHeader.strValues.put("deviceId", userConfig.getDeviceId());
        } else {
            commonHeader.removeStrValues.add("deviceId");
        }

        commonHeader.strValues.put("osVersion", Build.VERSION.RELEASE);

        if (userConfig.getUserId() != 0) {
            commonHeader.numValues.put("userId", (long)userConfig.getUserId());
        } else {
            commonHeader.removeNumValues.add("userId");
        }

        // Example: user type 2 becomes userRole 4 (USER_TYPE_STUDENT) and type 1 becomes 5
        // (USER_TYPE_TEACHER). Type 0 removes userRole, and any type outside 0 to 6 neither sets
        // nor removes it.
        switch (userConfig.getUserType()) {
        case 2:
            commonHeader.numValues.put("userRole", USER_TYPE_STUDENT);
            break;
        case 1:
            commonHeader.numValues.put("userRole", USER_TYPE_TEACHER);
            break;
        case 4:
            commonHeader.numValues.put("userRole", USER_TYPE_ASSISTANT);
            break;
        case 6:
            commonHeader.numValues.put("userRole", USER_TYPE_MENTOR);
            break;
        case 3:
            commonHeader.numValues.put("userRole", USER_TYPE_ADMIN);
            break;
        case 5:
            commonHeader.numValues.put("userRole", USER_TYPE_LADP);
            break;
        case 0:
            commonHeader.removeNumValues.add("userRole");
            break;
        default:
            break;
        }

        LarkV2Impl.updateHeader(commonHeader, category);
    }

    /**
     * Only the ENGINE category carries appStatus; the value is 2 when isBackground is true and 1
     * otherwise.
     */
    private void updateAppState(boolean isBackground) {
        LarkV2.Header appStateHeader = new LarkV2.Header();
        appStateHeader.numValues = new HashMap<String, Long>();
        Long appState = isBackground ? Long.valueOf(BACKGROUND) : Long.valueOf(FOREGROUND);
        appStateHeader.numValues.put("appStatus", appState);
        LarkV2Impl.updateHeader(appStateHeader, LarkV2Impl.Category.ENGINE);
    }
}
