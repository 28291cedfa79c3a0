package com.vallenix.tutor.helper;

import unnamed.DataModel;

/**
 * Each Pass flag is meaningful only when its Tested flag is set.
 */
public class EngineTestHelper$EngineTestResult extends DataModel {
    public boolean audioTestPass;
    public boolean audioTested;
    public boolean networkTestPass;
    public boolean networkTested;
}
