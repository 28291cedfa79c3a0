/*
 * Declares an empty request type that adds no fields to BaseBean2.
 */
package com.bramenia.android.common.webview.bean

import com.bramenia.android.common.webview.bridge.BaseBean2

class GetImmerseStatusBarHeightBean : BaseBean2() {
}
