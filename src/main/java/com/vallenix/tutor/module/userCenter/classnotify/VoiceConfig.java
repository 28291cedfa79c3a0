/*
 * Holds a disabled flag and a display-setting flag for voice class notifications.
 */
package com.vallenix.tutor.module.userCenter.classnotify;

import com.vallenix.tutor.common.data.BaseData;

public class VoiceConfig extends BaseData {
    
    private boolean disabled;
    private boolean displaySetting;

    public boolean isDisabled() {
        return disabled;
    }

    public boolean getDisplaySetting() {
        return displaySetting;
    }

}
