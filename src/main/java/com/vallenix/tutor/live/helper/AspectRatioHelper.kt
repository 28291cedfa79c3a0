/*
 * Computes widths and offsets from the activity's root view size so that a live container matches
 * a given AspectRatio, 16:9 by default. Every public method reads the long and short sides again
 * on each call and treats the screen as landscape, with the long side as width. They only change
 * layout when aspectRatio.isLessThan reports true for those sides. On API levels below 17 the
 * sizes come from ScreenUtils instead of the root view.
 */
package com.vallenix.tutor.live.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.view.View
import com.vallenix.tutor.live.LiveResources
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ScreenUtils

object AspectRatioHelper {

    /**
     * This is 160 dp in pixels, cut to an int and then rounded down to a multiple of 4, so a raw
     * 213 becomes 212. getAspectWidth never returns less than this.
     */
    private val minWidth: Int = (160 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt().let { it / 4 * 4 }

    @JvmStatic
    @JvmOverloads
    fun getAspectWidth(activity: Activity, aspectRatio: AspectRatio = AspectRatio.W16H9): Int {
        // The long side is capped to the aspect-ratio width derived from the short side. The 4:3
        // width is then subtracted to give the leftover strip. For example, 2400 minus a 4:3 width
        // of 1440 gives 960, which is returned if it is at least minWidth.
        var maxSide = getMaxSide(activity)
        val minSide = getMinSide(activity)

        if (aspectRatio.isLessThan(maxSide, minSide)) {
            maxSide = aspectRatio.getWidthFromHeight(minSide)
        }

        return if (maxSide - AspectRatio.W4H3.getWidthFromHeight(minSide) >= minWidth) {
            maxSide - AspectRatio.W4H3.getWidthFromHeight(minSide)
        } else {
            minWidth
        }
    }

    @JvmStatic
    @JvmOverloads
    fun applyAspectWidth(activity: Activity, aspectRatio: AspectRatio = AspectRatio.W16H9) {
        val maxSide = getMaxSide(activity)
        val minSide = getMinSide(activity)

        // When the check is false, the layout params are left unchanged. When it is true, only the
        // width of live_container_root is written.
        if (aspectRatio.isLessThan(maxSide, minSide)) {
            val width = aspectRatio.getWidthFromHeight(minSide)
            val liveContainerRootView = activity.findViewById<View>(LiveResources.IdRes.live_container_root)
            liveContainerRootView.layoutParams.width = width
        }
    }

    @JvmStatic
    @JvmOverloads
    fun getLeftOffset(activity: Activity, aspectRatio: AspectRatio): Int {
        val maxSide = getMaxSide(activity)
        val minSide = getMinSide(activity)
        // Returns half of the space left beside the aspect-ratio width, so that the content sits
        // centred along the long side.
        return if (aspectRatio.isLessThan(maxSide, minSide)) {
            (maxSide - aspectRatio.getWidthFromHeight(minSide)) / 2
        } else {
            0
        }
    }


    @SuppressLint("ObsoleteSdkInt")
    private fun getRootWidth(activity: Activity): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            activity.window.decorView.rootView.width
        } else {
            ScreenUtils.getScreenWidth()
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    private fun getRootHeight(activity: Activity): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            activity.window.decorView.rootView.height
        } else {
            ScreenUtils.getScreenHeight()
        }
    }

    /**
     * Both helpers query the height and width each time, so the result follows rotation and
     * resizing of the decor view.
     */
    private fun getMaxSide(activity: Activity): Int {
        return maxOf(getRootHeight(activity), getRootWidth(activity))
    }

    private fun getMinSide(activity: Activity): Int {
        return minOf(getRootHeight(activity), getRootWidth(activity))
    }
}
