package com.bramenia.tutor.module.usercenter.classnotify;

import com.vallenix.tutor.common.model.BaseData;

/**
 * Holds two boolean flags, disabled and displaySetting, read through getters with no other logic.
 * Both are false unless assigned.
 */
public class VoiceConfig extends BaseData
{
    private boolean disabled;
    private boolean displaySetting;

    public boolean isDisabled()
    {
        return disabled;
    }

    public boolean getDisplaySetting()
    {
        return displaySetting;
    }
}
