/*
 * Network device test report that sets type to network and carries a NetworkTestResult.
 */
package com.vallenix.tutor.data.test;

import com.zensazo.networktest.NetworkTestResult;

public class NetworkDeviceTestResult extends BaseDeviceTestResult {
    public NetworkTestResult networkTest;

    public NetworkDeviceTestResult(){
        type = BaseDeviceTestResult.TYPE_NETWORK;
    }
}
