/*
 * Builds the home page address with the chosen tab's value as tabName. For example, LESSON gives
 * the query tabName=lesson.
 */
package com.bramenia.android.mediator.infra.app

import android.net.Uri
import com.bramenia.android.common.helper2.toNativeUri
import com.bramenia.android.common.helper2.toNativeUrl

object HomeTabUris {

    @JvmStatic
    fun buildUri(tab: HomeTab): Uri {
        return toNativeUri("${toNativeUrl("tutor/home")}?tabName=${tab.value}")
    }

}
