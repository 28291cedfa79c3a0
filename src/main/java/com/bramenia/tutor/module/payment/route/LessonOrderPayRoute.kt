/*
 * Routes the lessonOrder pay URI to LessonOpenOrderFragment and, after the base bundle setup,
 * hands BundleHelper the orderId name together with the fragment's own order id key.
 */
package com.bramenia.tutor.module.payment.route

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bramenia.tutor.infra.router.BundleHelper
import com.bramenia.tutor.infra.router.RouteHandler
import com.bramenia.tutor.infra.router.UriHelper
import com.bramenia.tutor.module.payment.LessonOpenOrderFragment

class LessonOrderPayRoute : RouteHandler(true, UriHelper.buildUris("tutor/user/lessonOrder/pay")) {

    /**
     * The uri is ignored, so every matching link opens the same fragment.
     */
    override fun getFragmentClass(uri: Uri?): Class<out Fragment> {
        return LessonOpenOrderFragment::class.java
    }
    override fun prepareBundle(uri: Uri, bundle: Bundle): Bundle {
        // The base puts the target fragment class, which the navigator opens.
        super.prepareBundle(uri, bundle)
        // Comes after the base call and works on the same bundle object that is returned below.
        BundleHelper.copyIntExtra("orderId", LessonOpenOrderFragment.ORDER_ID_KEY, bundle)
        return bundle
    }
}
