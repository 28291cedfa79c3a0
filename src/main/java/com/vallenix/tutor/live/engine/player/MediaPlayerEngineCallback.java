/*
 * Listener type for the dispatcher, which adds the int constants 701 and 702 to the SDK callback.
 */
package com.vallenix.tutor.live.engine.player;

import com.vallenix.engine.sdk.api.MediaPlayerCallback;
import com.vallenix.tutor.live.common.interfaces.UnProguard;

public interface MediaPlayerEngineCallback extends MediaPlayerCallback, UnProguard {

    int WHAT_CODE_BUFFERING_START = 701;

    int WHAT_CODE_BUFFERING_END = 702;
}
