package com.bramenia.tutor.module.webview.webpack

import java.lang.ref.WeakReference

/**
 * 弱引用持有的加载回调及其对应的 WebPack
 */
internal class ListenerWrapper(
    val listener: WeakReference<WebPackResourceLoadListener>,
    val webPack: WebPack
)
