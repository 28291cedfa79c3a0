/*
 * Shows a filter panel below an anchor view using two translucent dialogs: one holds the inflated
 * filter content, the other is an empty mask view with its own click listener. The constructor
 * inflates both views and builds both dialogs, and bindFilter must run before show so the content
 * view has its entry, option and callbacks. show slides the content down while a black backdrop
 * fades in, and hide plays the reverse, dismissing both dialogs when the slide ends. The animating
 * and dismissing flags block overlapping animations, and dismissing the mask is the one place the
 * caller's dismiss listener fires.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.bramenia.android.common.helper.EyeShieldHelper
import com.bramenia.android.common.util.StatusBarUtils
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.module.lesson.res.LessonResources
import com.bramenia.tutor.module.lesson.filter.model.FilterEntry
import com.bramenia.tutor.module.lesson.filter.model.FilterOption

class BundleGroupsFilterPopupHelper(
    private val anchorView: View,
    private val careNightMode: Boolean,
    private val fullscreen: Boolean
) {
    private lateinit var rootView: View
    private lateinit var dialog: Dialog
    private lateinit var maskView: View
    private lateinit var maskDialog: Dialog

    private var animating = false
    private var dismissing = false
    private var dismissListener: DialogInterface.OnDismissListener? = null
    private var filterCallback: ((FilterOption) -> Unit)? = null

    init {
        // In fullscreen the content starts right under the anchor's bottom edge, e.g. top 100 and
        // height 48 give 148 px of top padding; otherwise padding is 0 and show positions the
        // window instead.
        val paddingTop = if (fullscreen) anchorView.top + anchorView.height else 0
        inflateViews(anchorView.context, paddingTop)
        createDialogs()
    }

    fun isShowing() = dialog.isShowing || maskDialog.isShowing

    private fun getContentHeight(): Int {
        var height = rootView.findViewById<View>(LessonResources.id.contentView).height
        // A content view not yet laid out reports height 0, so it is measured unconstrained to get
        // its natural height for the slide distance.
        if (height <= 0) {
            rootView
                .findViewById<View>(LessonResources.id.contentView)
                .measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
            height = rootView.findViewById<View>(LessonResources.id.contentView).measuredHeight
        }
        return height
    }

    private fun inflateViews(context: Context, paddingTop: Int) {
        rootView = LayoutInflater.from(context).inflate(LessonResources.layout.tutor_lesson_list_bundle_groups_filter_popup, null)
        rootView.setPadding(
            rootView.paddingLeft,
            paddingTop,
            rootView.paddingRight,
            rootView.paddingBottom
        )
        rootView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // A click that reaches the root view itself starts the hide animation instead of closing
        // the dialogs at once.
        rootView.setOnClickListener {
            hide()
        }

        maskView = View(rootView.context)
        maskView.setPadding(
            maskView.paddingLeft,
            paddingTop,
            maskView.paddingRight,
            maskView.paddingBottom
        )
        maskView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        maskView.setOnClickListener(PopupClickListener(this))
    }

    private fun createDialogs() {
        dialog = Dialog(rootView.context, android.R.style.Theme_Translucent_NoTitleBar)
        dialog.setCancelable(true)
        // Cancelling the content dialog, e.g. with the back key, dismisses the mask too, so the
        // caller's listener still runs.
        dialog.setOnCancelListener { maskDialog.dismiss() }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(rootView)

        maskDialog = Dialog(rootView.context, android.R.style.Theme_Translucent_NoTitleBar)
        maskDialog.setCancelable(true)
        // Cancels a content dialog that is still up so both windows close together, then reports
        // the dismissal to the listener given in bindFilter.
        maskDialog.setOnDismissListener {
            if (dialog.isShowing) {
                dialog.cancel()
            }
            dismissListener?.onDismiss(it)
        }
        maskDialog.setCanceledOnTouchOutside(false)
        maskDialog.setContentView(maskView)
    }

    fun bindFilter(
        filterEntry: FilterEntry,
        option: FilterOption?,
        dismissListener: DialogInterface.OnDismissListener?,
        filterCallback: ((FilterOption) -> Unit)?
    ) {
        this.dismissListener = dismissListener
        this.filterCallback = filterCallback

        // The layout's contentView must be a BundleGroupsFilterPopupView; a chosen option is only
        // forwarded to the callback and does not close the popup.
        val filterView = rootView.findViewById<BundleGroupsFilterPopupView>(LessonResources.id.contentView)
        filterView.bind(filterEntry, option, object : AbsBundleGroupsFilterView.OnFilterListener {
            override fun onOptionChosen(option: FilterOption) {
                filterCallback?.invoke(option)
            }
        })
    }

    fun show(y: Int) {
        // Repeated calls are ignored while visible or while the show slide is still running.
        if (isShowing() || animating) return

        if (!fullscreen) {
            // Without fullscreen the content window sits y px from the top, and the mask covers
            // the strip above it minus the anchor's height, e.g. y 300 and anchor 48 give a 252 px
            // mask.
            dialog.window!!.attributes.y = y
            configureWindow(dialog)

            maskDialog.window!!.attributes.height = y - anchorView.height
            configureWindow(maskDialog)
        } else {
            // In fullscreen y becomes the root's top padding, and the padding is only reset when
            // it differs.
            if (rootView.paddingTop != y) {
                rootView.setPadding(
                    rootView.paddingLeft,
                    y,
                    rootView.paddingRight,
                    rootView.paddingBottom
                )
            }
        }

        StatusBarUtils.setTransparent(dialog.window)
        StatusBarUtils.setTransparent(maskDialog.window)

        EyeShieldHelper.setEyeShield(dialog)

        dialog.show()
        maskDialog.show()

        // Starts the content one full content height above its resting place and slides it to 0,
        // so it appears to drop out from under the anchor.
        val translation = ObjectAnimator.ofFloat(rootView.findViewById<View>(LessonResources.id.contentView), "translationY", -getContentHeight().toFloat(), 0f)
        if (careNightMode) {
            ServiceLocator.getAppBridge().night(rootView.findViewById(LessonResources.id.contentView))
        }
        // backdrop alpha goes up to 102 of 255
        val alpha = ValueAnimator.ofInt(0, 102)
        // The shared listener repaints the backdrop on every frame of the fade.
        alpha.addUpdateListener(animUpdateListener)

        // animating is true from the start to the end of the slide, which is what show checks to
        // reject re-entry.
        translation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animator: Animator?) {
                animating = true
            }

            override fun onAnimationEnd(animation: Animator?) {
                animating = false
            }
        })

        val animSet = AnimatorSet()
        // Slide and fade start together and share the same default duration.
        animSet.play(translation).with(alpha)
        animSet.start()
    }

    private fun configureWindow(dialog: Dialog) {
        val window = dialog.window!!
        val params = window.attributes
        // FLAG_NOT_TOUCH_MODAL lets touches outside each window reach the windows behind it, and
        // the transparent background leaves only the views' own drawing visible.
        params.flags = params.flags or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
        params.gravity = Gravity.TOP or Gravity.CLIP_VERTICAL
        window.attributes = params

        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }

    /**
     * Returns true only when a hide animation was started, and false when nothing is showing or a
     * hide is already running.
     */
    fun hide(): Boolean {
        if (isShowing() && !dismissing) {
            val translation = ObjectAnimator.ofFloat(rootView.findViewById<View>(LessonResources.id.contentView), "translationY", 0f, -getContentHeight().toFloat())
            if (careNightMode) {
                ServiceLocator.getAppBridge().night(rootView.findViewById(LessonResources.id.contentView))
            }
            val alpha = ValueAnimator.ofInt(102, 0)
            alpha.addUpdateListener(animUpdateListener)

            translation.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animator: Animator?) {
                    dismissing = true
                }

                // Both dialogs are dismissed only after the slide finishes; dismissing the mask
                // then fires the caller's dismiss listener.
                override fun onAnimationEnd(animator: Animator) {
                    dismissing = false
                    dialog.dismiss()
                    maskDialog.dismiss()
                }
            })

            val animSet = AnimatorSet()
            animSet.play(translation).with(alpha)
            animSet.start()

            return true
        }
        return false
    }

    /**
     * With night-care mode on and the bridge reporting isVisible, the backdrop stays fully
     * transparent; otherwise the animated value is the black alpha, so 102 of 255 gives about 40
     * percent opacity.
     */
    private val animUpdateListener = object : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animator: ValueAnimator) {
            val backgroundView = rootView.findViewById<FrameLayout>(LessonResources.id.backgroundView)
            if (careNightMode && ServiceLocator.getAppBridge().isVisible) {
                backgroundView.setBackgroundColor(Color.argb(0, 0, 0, 0))
            } else {
                backgroundView.setBackgroundColor(Color.argb(animator.animatedValue as Int, 0, 0, 0))
            }
        }
    }

    companion object
}
