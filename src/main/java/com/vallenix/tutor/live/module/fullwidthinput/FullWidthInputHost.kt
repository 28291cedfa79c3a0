/*
 * Told by the input fragment once its result flag has been set.
 */
package com.vallenix.tutor.live.module.fullwidthinput

interface FullWidthInputHost {
    fun onInputFinished()
}
