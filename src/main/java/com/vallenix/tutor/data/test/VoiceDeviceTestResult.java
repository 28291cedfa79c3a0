/*
 * Device test report whose constructor marks type as voice.
 */
package com.vallenix.tutor.data.test;

public class VoiceDeviceTestResult extends BaseDeviceTestResult {
    public VoiceDeviceTestResult() {
        type = BaseDeviceTestResult.TYPE_VOICE;
    }
}
