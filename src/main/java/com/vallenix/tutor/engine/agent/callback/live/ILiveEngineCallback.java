/*
 * Abstract base that implements the SDK's LivePlayEngineCallback without adding any members.
 */
package com.vallenix.tutor.engine.agent.callback.live;

import com.vallenix.engine.sdk.api.LivePlayEngineCallback;

public abstract class ILiveEngineCallback implements LivePlayEngineCallback {
}
