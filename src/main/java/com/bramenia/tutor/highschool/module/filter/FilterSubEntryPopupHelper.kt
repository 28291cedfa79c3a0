/*
 * Shows a second-level filter popup as two full-screen translucent dialogs: maskDialog holds a
 * plain mask view, and dialog holds the inflated layout with its option rows. Each row from
 * createSubEntryView updates the filter linkage when an option is selected, then re-renders every
 * row through refreshChildViews. Tapping the popup or the mask calls animateDismiss, which slides
 * the content up and fades the dark background before closing both dialogs. Cancelling either
 * dialog closes the other one as well.
 */
package com.bramenia.tutor.highschool.module.filter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.vallenix.tutor.app.TutorEnvironmentConfig
import com.vallenix.tutor.theme.NightMode
import com.bramenia.tutor.highschool.module.filter.model.FilterEntry
import com.bramenia.tutor.highschool.module.filter.model.MultiLevelFilter

/**
 * 二级课程过滤器弹框
 */
class FilterSubEntryPopupHelper(private val anchorView: View, private val nightMode: Boolean) {

    /**
     * This is always false, so yOffset in init is 0 and neither view gets top padding.
     */
    private val useAnchorOffset = false

    private lateinit var rootView: View
    private lateinit var maskView: View
    private lateinit var contentView: View
    /**
     * 放选项的容器
     */
    private lateinit var optionContainer: ViewGroup
    /**
     * 底部控制区
     */
    private lateinit var bottomBarView: View

    /** 正在播放入场动画 or 正在播放退场动画 */
    internal var animating = false
    /** 正在播放退场动画 */
    private var dismissing = false

    private val dialog: Dialog
    private val maskDialog: Dialog

    init {
        val yOffset = if (useAnchorOffset) (anchorView.top + anchorView.height) else 0
        rootView = LayoutInflater.from(anchorView.context).inflate(R.layout.tutor_h_filter_sub_entry_popup, null)
        contentView = rootView.findViewById(R.id.content)
        optionContainer = rootView.findViewById<View>(R.id.filterOptionContainer) as ViewGroup
        bottomBarView = rootView.findViewById(R.id.bottomBar)
        rootView.setPadding(0, yOffset, 0, 0)
        rootView.layoutParams = ViewGroup.LayoutParams(-1, -2)
        // Closing on an outside touch is turned off below, so taps on either view run the animated
        // dismiss instead.
        rootView.setOnClickListener { animateDismiss() }

        maskView = View(rootView.context)
        maskView.setPadding(0, yOffset, 0, 0)
        maskView.layoutParams = ViewGroup.LayoutParams(-1, -2)
        maskView.setOnClickListener { animateDismiss() }

        dialog = Dialog(rootView.context, android.R.style.Theme_Translucent_NoTitleBar)
        dialog.setCancelable(true)
        // Cancelling dialog dismisses maskDialog. Cancelling maskDialog cancels dialog, which then
        // dismisses maskDialog through this listener.
        dialog.setOnCancelListener { maskDialog.dismiss() }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(rootView)

        maskDialog = Dialog(rootView.context, android.R.style.Theme_Translucent_NoTitleBar)
        maskDialog.setCancelable(true)
        maskDialog.setOnCancelListener { dialog.cancel() }
        maskDialog.setCanceledOnTouchOutside(false)
        maskDialog.setContentView(maskView)
    }

    /**
     * Before the first layout, height is 0, so the view is measured with no constraints and its
     * natural height is returned.
     */
    internal fun getContentHeight(): Int {
        return if (contentView.height > 0) {
            contentView.height
        } else {
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            contentView.measuredHeight
        }
    }

    /**
     * When an option is selected, the linkage is updated first so the re-render of all rows shows
     * it. The onSelected and frog callbacks run after that.
     */
    internal fun createSubEntryView(filter: MultiLevelFilter?, entry: FilterEntry, onSelected: (() -> Unit)?, frogCallBack: FiltersView.FrogCallBack?): FilterSubEntryView {
        return FilterSubEntryView(rootView.context).apply {
            setup(entry, false) {
                filter?.updateLinkage(entry)
                refreshChildViews(this@FilterSubEntryPopupHelper)
                onSelected?.invoke()
                frogCallBack?.onEntryOptionSelected(entry)
            }
        }
    }

    fun animateDismiss(): Boolean {
        // Returns false and does nothing if the popup is hidden or an exit animation is already
        // running. Returns true once an exit animation has started.
        if (!dialog.isShowing || dismissing) {
            return false
        }

        // Moves the content up by its full height, for example from 0 to -300 for content that is
        // 300px tall.
        val contentViewAnimator = ObjectAnimator.ofFloat(contentView, "translationY", 0f, -getContentHeight().toFloat())
        if (nightMode) {
            NightMode.night(contentView)
        }
        // Alpha goes from 0x66 (102 of 255, about 40% black) down to fully transparent.
        val maskViewAnimator = ValueAnimator.ofInt(0x66, 0x00)
        maskViewAnimator.addUpdateListener(BackgroundAlphaUpdateListener(this@FilterSubEntryPopupHelper))
        contentViewAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator?) {
                dismissing = true
            }

            // Both dialogs close only after the slide ends, so the whole exit animation is
            // visible.
            override fun onAnimationEnd(animation: Animator) {
                dismissing = false
                dialog.dismiss()
                maskDialog.dismiss()
            }
        })
        val playTogether = AnimatorSet()
        playTogether.play(contentViewAnimator).with(maskViewAnimator)
        playTogether.start()
        return true
    }

    companion object {
        /**
         * Every child of optionContainer must be a FilterSubEntryView, or the cast throws
         * ClassCastException.
         */
        internal fun refreshChildViews(popupHelper: FilterSubEntryPopupHelper) {
            val optionContainer = popupHelper.optionContainer
            val childCount = optionContainer.childCount
            for (i in 0 until childCount) {
                val filterView = optionContainer.getChildAt(i) as FilterSubEntryView
                filterView.renderOptions()
            }
        }

        internal fun updateBackgroundAlpha(helper: FilterSubEntryPopupHelper, animation: ValueAnimator) {
            if (helper.nightMode) {
                TutorEnvironmentConfig.getTutorEnvironmentConfig()
            }
            // The backgroundView lookup runs on every frame, and that view must be a LinearLayout.
            // For example, an animated value of 51 gives black at 20% opacity.
            val bgView = helper.rootView.findViewById(R.id.backgroundView) as LinearLayout
            bgView.setBackgroundColor(Color.argb(animation.animatedValue as Int, 0, 0, 0))
        }
    }
}
