/*
 * Exposes a WebCommandFilter that implementers make available to callers.
 */
package com.vallenix.tutor.live.module.mentorvideo

import com.vallenix.tutor.live.module.mentorvideo.dispatch.WebCommandFilter

interface WebCommandProvider {
    val webCommandFilter: WebCommandFilter
}
