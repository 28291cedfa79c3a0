/*
 * Helpers for live-room widgets: spring and fade animations that slide chat views in and out,
 * width-based truncation of names, circular avatar loading through Glide, and visibility toggles
 * for single views or lists. addShowChatAnimation fills an AnimatorSet and also starts a spring
 * scale through springScale. addDismissChatAnimation leaves the view faded, moved and shrunk.
 * goneAndReset undoes those translations and scales, so the next show starts from the view's
 * normal position and size.
 */
package com.vallenix.tutor.live.ui.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringSystem
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.network.api.StudentApi
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.oss.TutorImageOSS
import com.zensazo.android.common.util.CharUtils

// Drives the view's scale with a spring of the given tension and friction.
fun springScale(view: View, tension: Double = 120.0, friction: Double = 15.0) {
    // A new SpringSystem and spring are created on each call, so repeated calls on one view run
    // independent springs that all write its scale.
    SpringSystem.create().createSpring().run {
        springConfig.tension = tension
        springConfig.friction = friction
        addListener(object : SimpleSpringListener() {
            override fun onSpringUpdate(spring: Spring) {
                val value = spring.currentValue.toFloat()
                view.scaleX = value
                view.scaleY = value
            }
        })
        // Setting the end value starts the spring toward 1, and every update writes the same value
        // to both scale axes, so the view grows or settles uniformly to full size.
        endValue = 1.0
    }
}

fun AnimatorSet.addShowChatAnimation(view: View, horizontal: Boolean, margin: Float, alpha: Float) {
    val property = if (horizontal) "translationX" else "translationY"
    // The margin is in dp and is converted to pixels. With margin 10 at density 3, a horizontal
    // show starts at translationX -30 (from the left) and a vertical one at translationY +30 (from
    // below), both ending at 0.
    val margin2 =
            if (horizontal) -margin * ApplicationHelper.getInstance().resources.displayMetrics.density
            else margin * ApplicationHelper.getInstance().resources.displayMetrics.density
    playTogether(
            ObjectAnimator.ofFloat(view, "alpha", 0f, alpha),
            ObjectAnimator.ofFloat(view, property, margin2, 0f)
    )
    springScale(view)
}

fun AnimatorSet.addDismissChatAnimation(view: View, margin: Float, alpha: Float) {
    // The view moves up by the margin in pixels while fading to zero and shrinking to 80 percent.
    val translationY = -margin * ApplicationHelper.getInstance().resources.displayMetrics.density
    playTogether(
            ObjectAnimator.ofFloat(view, "alpha", alpha, 0f),
            ObjectAnimator.ofFloat(view, "translationY", 0f, translationY),
            ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.8f),
            ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.8f)
    )
}

// Chinese characters count as two units of width, all others as one.
fun ellipsizeByWidth(str: String, maxChars: Int): String {
    var totalChars = 0
    // The first pass measures the whole string, so a string that already fits is returned
    // unchanged.
    for (w in str) { totalChars += if (CharUtils.isChinese(w)) 2 else 1 }
    if (totalChars <= maxChars) {
        return str
    }
    val builder = StringBuilder()
    totalChars = 0
    for (w in str) {
        totalChars += if (CharUtils.isChinese(w)) 2 else 1
        // Two units are kept free for the ellipsis. For "abcdef" with maxChars 5, the first pass
        // gives 6, which is more than 5. The loop keeps a, b and c, reaching 3, then stops at d (4
        // > 3) and returns "abc...".
        if (totalChars > maxChars - 2) {
            return builder.append("...").toString()
        }
        builder.append(w)
    }
    return builder.toString()
}

fun loadAvatar(context: Context, avatarId: String, avatarView: ImageView, defaultAvatarResId: Int, useOss: Boolean = true, placeResId: Int = R.drawable.live_shape_circle_white) {
    // useOss picks which service builds the image URL from the avatar id.
    val url = if (useOss) TutorImageOSS.getResizedUrl(avatarId, 0, 0)
    else StudentApi.getImageUrl(avatarId)
    // The placeholder shows while loading, defaultAvatarResId is shown on failure, and the result
    // is cropped to a circle.
    Glide.with(context).load(url).placeholder(placeResId).error(defaultAvatarResId).circleCrop().into(avatarView)
}

/**
 * Clears the translation and scale left by the show and dismiss animations, as well as hiding each
 * view.
 */
fun List<View>.goneAndReset() {
    for (view in this) {
        view.visibility = View.GONE
        view.translationY = 0f
        view.scaleX = 1f
        view.translationX = 0f
        view.scaleY = 1f
    }
}

fun List<View>.gone() {
    for (view in this) {
        view.visibility = View.GONE
    }
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun List<View>.show() {
    for (view in this) {
        view.visibility = View.VISIBLE
    }
}
