/*
 * Inflates the class honor layout into the given root and keeps the root hidden until showHonor is
 * called. showHonor picks a medal drawable by honor type, sets the class text and makes the root
 * visible. hideHonor only hides the root again, so the same inflated views are reused for each
 * honor shown.
 */
package com.vallenix.tutor.live.module.classhonor

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.module.classhonor.ClassHonorContract.ClassHonorView
import com.bramenia.android.common.util.ResourceUtils

class ClassHonorViewImpl(private val rootView: View) : ClassHonorView {

    private val honorImage: ImageView
    private val honorText: TextView

    init {
        // The layout is attached to rootView itself, so rootView must be a ViewGroup or the cast
        // throws.
        View.inflate(
            rootView.context,
            LiveResources.Layout2.live_view_class_honor,
            rootView as ViewGroup)
        rootView.setVisibility(View.GONE)
        honorImage = rootView.findViewById(LiveResources.IdRes.live_class_honor_bg)!!
        honorText = rootView.findViewById(LiveResources.IdRes.live_class_honor_text)!!
    }

    override fun showHonor(classHonorInfo: ClassHonorInfo) {
        val honorType = classHonorInfo.honorTypeEnum

        val text = classHonorInfo.classText

        val resId: Int

        // Any honor type other than the three ranks falls back to the champion drawable.
        when (honorType) {
            ClassHonorType.CHAMPION -> resId = LiveResources.Drawable.live_class_honor_champion
            ClassHonorType.RUNNER_UP -> resId = LiveResources.Drawable.live_class_honor_runnerup
            ClassHonorType.THIRD_PLACE -> resId = LiveResources.Drawable.live_class_honor_thirdplace
            else -> resId = LiveResources.Drawable.live_class_honor_champion
        }

        val drawable = ResourceUtils.getDrawable2(resId)

        honorImage.setImageDrawable(drawable)
        honorText.setText(text)
        rootView.setVisibility(View.VISIBLE)
    }

    override fun hideHonor() {
        rootView.setVisibility(View.GONE)
    }
}
