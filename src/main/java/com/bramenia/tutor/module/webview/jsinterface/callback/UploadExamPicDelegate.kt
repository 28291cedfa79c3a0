/*
 * Receives the page's exam-picture request; the bean may be null.
 */
package com.bramenia.tutor.module.webview.jsinterface.callback

import com.bramenia.tutor.module.webview.jsinterface.bean.UploadExamPicBean2

/**
 * Takes and uploads an exam picture for the page.
 */
interface UploadExamPicDelegate {
    fun uploadExamPic2(bean: UploadExamPicBean2?)
}
