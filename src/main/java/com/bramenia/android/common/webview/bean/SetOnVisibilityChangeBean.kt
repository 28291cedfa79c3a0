package com.bramenia.android.common.webview.bean

import com.bramenia.android.common.webview.bridge.BaseBean2

/**
 * 无实际对应字段
 */
class SetOnVisibilityChangeBean: BaseBean2()
