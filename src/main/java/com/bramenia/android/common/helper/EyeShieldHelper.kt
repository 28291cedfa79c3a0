/*
 * Adds or removes a coloured overlay view on top of a window's content, acting as an
 * eye-protection mask. Every entry point ends in applyEyeShieldMask, which looks the overlay up by
 * its fixed id, so repeated calls never stack more than one mask. The activity variants also
 * refresh the status bar, but only when the mask actually changed; the dialog variant touches only
 * the content.
 */
package com.bramenia.android.common.helper

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.bramenia.android.common.AppResources
import com.bramenia.android.common.FeatureSwitch
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.StatusBarUtils

object EyeShieldHelper {

    @JvmStatic
    fun setEyeShield(activity: Activity) {
        // When the caller does not pass the on/off state, it comes from FeatureSwitch.
        setEyeShield(activity, FeatureSwitch.isEnabled())
    }

    /**
     * Adds or removes the eye shield mask on the activity content and updates the status bar when it changed.
     */
    @JvmStatic
    fun setEyeShield(activity: Activity, backgroundIsWhite: Boolean) {
        val window = activity.window
        val decorView = window.decorView
        val view = decorView.findViewById<View>(android.R.id.content)
        if (applyEyeShieldMask(view, backgroundIsWhite)) {
            StatusBarUtils.updateStatusBar(window, backgroundIsWhite)
        }
    }

    @JvmStatic
    fun setEyeShield(dialog: Dialog?) {
        if (dialog == null) {
            return
        }
        // The dialog must already have a window at this point; the default flag from FeatureSwitch
        // decides whether the mask is shown.
        val window = dialog.window!!
        val decor = window.decorView
        val contentView = decor.findViewById<View>(android.R.id.content)
        applyEyeShieldMask(contentView)
    }

    @JvmStatic
    fun applyEyeShieldMask(view: View?, backgroundIsWhite: Boolean = FeatureSwitch.isEnabled()): Boolean {
        // Only FrameLayout or RelativeLayout contents are handled; a null view fails both checks
        // and returns false.
        if (view !is FrameLayout && view !is RelativeLayout) {
            return false
        }
        var changed = false
        val contentGroup = view as ViewGroup
        val mask = contentGroup.findViewById<View>(AppResources.id.tutor_eyeShieldMask)
        if (backgroundIsWhite && mask == null) {
            val eyeShieldView = View(contentGroup.context)
            contentGroup.addView(eyeShieldView)
            val color = ResourceUtils.getColor2(AppResources.color.tutor_eye_shield)
            eyeShieldView.setBackgroundColor(color)
            eyeShieldView.id = AppResources.id.tutor_eyeShieldMask
            // The mask is added as the last child and brought to the front so it is drawn over the
            // existing content.
            eyeShieldView.bringToFront()
            changed = true
        } else if (!backgroundIsWhite && mask != null) {
            contentGroup.removeView(mask)
            changed = true
        }
        // Returns true only when a mask was added or removed; for example, enabling twice returns
        // true and then false.
        return changed
    }
}
