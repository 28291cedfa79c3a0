/*
 * Another field-less BaseBean2 subtype, with no result codes of its own.
 */
package com.bramenia.android.common.webview.bean

import com.bramenia.android.common.webview.bridge.BaseBean2

class JsLoadCompleteBean : BaseBean2() {
}
