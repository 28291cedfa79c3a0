/*
 * Samplers implement this to be sampled and hear activity resume and pause.
 */
package com.bramenia.android.apm.sample

import android.app.Activity

interface Sampler {
    fun sample()
    fun onActivityResumed(activity: Activity?)
    fun onActivityPaused(activity: Activity?)
}
