/*
 * Builds an activity intent whose flags reuse the top instance or bring an existing one forward
 * instead of stacking a copy.
 */
package com.vallenix.tutor.live.common

import android.app.Activity
import android.content.Context
import android.content.Intent

class SingleTopActivityIntent(context: Context, cls: Class<out Activity>)
    : Intent(context, cls) {
    init {
        flags = FLAG_ACTIVITY_SINGLE_TOP or FLAG_ACTIVITY_REORDER_TO_FRONT
    }
}
