/*
 * Routes the tutor/v2/protowebview URI to ExerciseWebFragment, shown inside
 * ReusingOrientationActivity.
 */
package com.vallenix.tutor.exp.webview.router

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.vallenix.tutor.exp.webview.exercise.ExerciseWebFragment
import com.bramenia.tutor.infra.activity.ReusingOrientationActivity
import com.bramenia.tutor.infra.router.RouteHandler
import com.bramenia.tutor.infra.router.UriHelper

class ProtoWebViewRouter
: RouteHandler(false, UriHelper.buildUris("tutor/v2/protowebview")) {
  // The URI is ignored, so every match opens the same fragment.
  override fun getFragmentClass(uri: Uri?): Class<out Fragment>? {

    return ExerciseWebFragment::class.java
  }

  override fun prepareBundle(uri: Uri?, bundle: Bundle): Bundle {
    // Stored first so the fragment's bundle preparation and the superclass both receive it.
    bundle.putSerializable("com.vallenix.tutor.constant.targetActivity", ReusingOrientationActivity::class.java)
    return super.prepareBundle(uri, ExerciseWebFragment.prepareBundle(bundle))
  }
}
