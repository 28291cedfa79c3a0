/*
 * Single-method callback notified with a VisibilityChangeBean, which may be null and must be
 * checked before use.
 */
package com.bramenia.tutor.module.webview.jsinterface.callback

import com.bramenia.tutor.module.webview.jsinterface.bean.VisibilityChangeBean

interface VisibilityChangeDelegate {
    fun onVisibilityChange(bean: VisibilityChangeBean?)
}
