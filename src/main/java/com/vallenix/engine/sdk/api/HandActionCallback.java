/*
 * Receives one recognised hand action code together with its HandPosition.
 */
package com.vallenix.engine.sdk.api;

public interface HandActionCallback {
    void onHandActionCallback(@EngineConstData.HandAction int action,
            HandPosition handPosition);
}
