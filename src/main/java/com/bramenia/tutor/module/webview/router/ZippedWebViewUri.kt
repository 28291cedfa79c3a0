/*
 * Routes the openZippedWebView URI to ZipBrowserFragment, whatever the URI holds.
 */
package com.bramenia.tutor.module.webview.router

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bramenia.tutor.infra.router.RouteHandler
import com.bramenia.tutor.infra.router.UriHelper
import com.bramenia.tutor.module.webview.webpack.WebPack
import com.bramenia.tutor.module.webview.webpack.ZipBrowserFragment

/**
 * 打开内置 Web
 */
class ZippedWebViewUri : RouteHandler(false, UriHelper.buildUris("tutor/v2/openZippedWebView")) {
    override fun getFragmentClass(uri: Uri?): Class<out Fragment>? {
        return ZipBrowserFragment::class.java
    }

    override fun prepareBundle(uri: Uri, bundle: Bundle): Bundle {
        // The incoming bundle is read as a WebPack and replaced by the bundle createZipBundle
        // builds from it, and the base prepareBundle then works on that new bundle.
        return super.prepareBundle(uri, ZipBrowserFragment.createZipBundle(WebPack.fromBundle(bundle)))
    }
}
