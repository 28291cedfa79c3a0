/*
 * Sample adding an avgFps float to the inherited page, type and timestamp.
 */
package com.bramenia.android.apm.model

class FpsSampleBean(var avgFps: Float = 0f) : BaseSampleBean()
