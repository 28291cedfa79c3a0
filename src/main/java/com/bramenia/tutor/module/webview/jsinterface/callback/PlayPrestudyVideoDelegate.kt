/*
 * Single-method callback to start a prestudy video; the bean may be null, so implementers must
 * check it.
 */
package com.bramenia.tutor.module.webview.jsinterface.callback

import com.bramenia.tutor.module.webview.jsinterface.bean.PlayPrestudyVideoBean

interface PlayPrestudyVideoDelegate {
    fun playPrestudyVideo(bean: PlayPrestudyVideoBean?)
}
