package com.bramenia.tutor.module.webview.webpack

import java.io.File

/**
 * For a given request, either onFileReady or onFailed is called, and then the listener is
 * released.
 */
interface WebPackResourceLoadListener {

    /**
     * 资源加载完成的回调方法。是 callback 的封装形式。指示下载完，并且已经 unzip 完成。
     */
    fun onFileReady(file: File)

    /**
     * 下载或 unzip 过程中有误。
     */
    fun onFailed(message: String)
}
