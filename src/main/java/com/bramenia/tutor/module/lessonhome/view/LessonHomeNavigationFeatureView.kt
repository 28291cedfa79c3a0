/*
 * Inflates a row of lesson accessory icons into this LinearLayout and lets a caller enable, fade
 * and wire them. Every method looks its icons up again by id, so the inflated layout must hold
 * each id used here. Taps on the material, test, tag-record and rank-list icons reach the
 * AccessorySelector through one-value listener classes, while the download icon takes a listener
 * supplied by the caller.
 */
package com.bramenia.tutor.module.lessonhome.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bramenia.android.common.widget.pressable.PressableImageView
import com.bramenia.tutor.module.lessonhome.LessonHomeResources
import com.bramenia.tutor.module.lessonhome.LessonHomeResources.IdRes
import com.bramenia.tutor.module.lessonhome.helper.Accessory
import com.bramenia.tutor.module.lessonhome.helper.AccessorySelector

class LessonHomeNavigationFeatureView(context: Context) : LinearLayout(context) {

    init {
        // With this as the root, the icons become children, which the later findViewById calls
        // search.
        inflate(
            context,
            LessonHomeResources.LayoutIds.tutor_lesson_home_navigation_accessories,
            this
        )
    }

    fun setAccessoriesEnabled(enable: Boolean) {
        findViewById<PressableImageView>(IdRes.lessonMaterial).isEnabled = enable
        findViewById<PressableImageView>(IdRes.lessonTest).isEnabled = enable
        findViewById<PressableImageView>(IdRes.tagRecord).isEnabled = enable
        findViewById<PressableImageView>(IdRes.rankList).isEnabled = enable
    }

    fun setAccessoryIconsAlpha(alpha: Float) {
        // Fading the container fades all the icons inside it together.
        findViewById<LinearLayout>(IdRes.accessoryIconsContainer).alpha = alpha
    }

    fun bindAccessories(helper: AccessorySelector) {
        findViewById<PressableImageView>(IdRes.lessonMaterial).apply {
            setOnClickListener(MaterialClickListener(helper))
        }
        findViewById<PressableImageView>(IdRes.lessonTest).apply {
            setOnClickListener(TestClickListener(helper))
        }
        findViewById<PressableImageView>(IdRes.tagRecord).apply {
            setOnClickListener(TagRecordClickListener(helper))
        }
        // 排行榜入口
        findViewById<PressableImageView>(IdRes.rankList).apply {
            // Visibility is set first and then read back; a hidden rank-list icon gets a null
            // listener, which clears any listener left by an earlier bind.
            visibility = if (helper.isChecked(Accessory.RANK_LIST)) View.VISIBLE else View.GONE
            if (visibility == View.VISIBLE) {
                setOnClickListener(RankListClickListener(helper))
            } else {
                setOnClickListener(null)
            }
        }
    }

    fun setDownLoadOnClickListener(listener: View.OnClickListener) {
        findViewById<ImageView>(IdRes.lessonDownload).setOnClickListener(listener)
    }
}
