/*
 * Receives the page's image-picking request; the bean is nullable and implementations must cope
 * with null.
 */
package com.bramenia.tutor.module.webview.jsinterface.callback

import com.bramenia.tutor.module.webview.jsinterface.bean.ChooseImageBean

/**
 * Lets the user pick images for the page (JS bridge "chooseImage").
 */
interface ChooseImageDelegate {
    fun chooseImage(bean: ChooseImageBean?)
}
