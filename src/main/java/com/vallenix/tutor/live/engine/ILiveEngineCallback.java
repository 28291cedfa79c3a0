package com.vallenix.tutor.live.engine;

import com.vallenix.engine.sdk.api.LivePlayEngineCallback;

/**
 * The callback that the live room's native engine calls: the engine SDK's live play callbacks
 * (room entry, command and media connections, user data, radio messages, shared connections,
 * audio recording and stream type changes), under the name that LiveEngine registers.
 */
public interface ILiveEngineCallback extends LivePlayEngineCallback {
}
