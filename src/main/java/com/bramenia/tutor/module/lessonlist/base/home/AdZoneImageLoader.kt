/*
 * Function object that is called with a local file path, shows that image in the given ImageView,
 * and starts playback if it decoded as an animated GIF.
 */
package com.bramenia.tutor.module.lessonlist.base.home

import android.net.Uri
import android.widget.ImageView
import com.bramenia.tutor.module.lessonlist.base.home.model.AdZone
import pl.droidsonroids.gif.GifDrawable

internal class AdZoneImageLoader(
        private val zone: AdZone,
        private val imageView: ImageView
) : (String) -> Unit {
    override fun invoke(imagePath: String) {
        imageView.setImageURI(Uri.parse("file://$imagePath"))
        (imageView.drawable as? GifDrawable)?.start()
    }
}
