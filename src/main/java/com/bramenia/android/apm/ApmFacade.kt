/*
 * Exposes static entry points callable from Java that delegate initialization and tag edits to
 * ApmController.
 */
package com.bramenia.android.apm

import kotlin.jvm.JvmStatic

object ApmFacade {

    @JvmStatic
    fun init(config: ApmInitConfig) {
        ApmController.start(config)
    }

    @JvmStatic
    fun putTag(key: String, value: String) {
        ApmController.putTag(key, value)
    }

    @JvmStatic
    fun removeTag(key: String) {
        ApmController.removeTag(key)
    }
}
