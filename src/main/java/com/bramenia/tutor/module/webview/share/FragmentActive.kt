/*
 * Checks the fragment's attachment flags together with its host activity's finishing and destroyed
 * state; a missing activity always gives false.
 */
package com.bramenia.tutor.module.webview.share

import androidx.fragment.app.Fragment

/**
 * A fragment is active while it is added to a live activity and its view has not been torn down:
 * the JS bridge helpers answer the page only then.
 */
fun Fragment.isActive(): Boolean {
    val activity = activity ?: return false
    return isAdded && !isDetached && !isRemoving && !activity.isFinishing && !activity.isDestroyed
}
