/*
 * Records whether the audio and network checks ran and whether each one passed.
 */
package com.vallenix.tutor.helper;

import com.vallenix.tutor.common.data.BaseData;

public class EngineTestHelper$EngineTestResult extends BaseData {
    public boolean audioTestPass;
    public boolean audioTested;
    public boolean networkTestPass;
    public boolean networkTested;
}
