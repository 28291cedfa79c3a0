/*
 * Adds nothing; static calls resolve to the util class, whose tag search also skips this class's
 * frames.
 */
package com.vallenix.tutor.live.common.log;

/**
 * The live room's trace and log points under the name that the room's newer modules import; the
 * calls are those of {@link com.vallenix.tutor.live.common.util.LiveCommonHelper}.
 */
public class LiveCommonHelper extends com.vallenix.tutor.live.common.util.LiveCommonHelper {
    private LiveCommonHelper() {
    }
}
