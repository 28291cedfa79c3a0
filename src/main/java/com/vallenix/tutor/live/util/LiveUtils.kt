/*
 * Gives the replay player one check, callable from Java as a static method, that reads the
 * debugger state afresh on every call.
 */
package com.vallenix.tutor.live.util

import android.os.Debug

object LiveUtils {

    /**
     * The replay player's starving check fails playback when no data arrives in time; a debugger
     * holding the app at a breakpoint is no starving, so the check is skipped then.
     */
    @JvmStatic
    fun shouldSkipStarvingCheck(): Boolean = Debug.isDebuggerConnected()
}
