/*
 * Shows the second level of a two-level filter as two translucent dialogs: one holds the option
 * list that slides down from above, and a mask dialog covers the area above it. The constructor
 * inflates the views and builds both dialogs. showFilterEntry then fills the options, and show
 * positions the windows and starts the slide-and-fade animation. Option edits go to a copy of the
 * entry and are copied back to the original only when the confirm handler runs. dismiss2 plays the
 * reverse animation and closes both dialogs. The animating and dismissing flags are shared guards
 * against starting show or dismiss2 again mid-animation.
 */
package com.bramenia.tutor.module.lesson.filter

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
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.bramenia.android.common.helper.EyeShieldHelper
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.StatusBarUtils
import com.bramenia.android.common.widget.pressable.PressableTextView
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.module.lesson.filter.model.FilterEntry
import com.bramenia.tutor.module.lesson.filter.model.MultiLevelFilter

/**
 * 两级筛选二级弹框
 */
class FilterSubEntryPopupHelper(private val anchorView: View,
                                private val careNightMode: Boolean,
                                private val fullscreen: Boolean) {

    private lateinit var rootView: View
    private lateinit var dialog: Dialog
    private lateinit var maskView: View
    private lateinit var maskDialog: Dialog
    private lateinit var contentView: View
    private lateinit var optionContainer: ViewGroup
    private lateinit var bottomView: View
    /**
     * Set only between the start and end of the show slide; show returns early while it is true.
     */
    private var animating = false
    /**
     * Set while the hide slide runs, so repeated dismiss2 calls do nothing until both dialogs are
     * closed.
     */
    private var dismissing = false

    init {
        // In fullscreen mode the content starts below the anchor's bottom edge, for example top
        // 100 plus height 48 gives 148px of top padding; otherwise no padding is added.
        val statusCompensation = if (fullscreen) anchorView.top + anchorView.height else 0
        initViews(anchorView.context, statusCompensation)
        createDialogs()
    }

    /**
     * Before the first layout the view height is 0, so the content is measured with unspecified
     * specs to get its natural height, which is used as the slide distance.
     */
    private fun getContentHeight(): Int {
        var contentHeight = contentView.height
        if (contentHeight <= 0) {
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            contentHeight = contentView.measuredHeight
        }
        return contentHeight
    }

    fun isShowing() = dialog.isShowing

    private fun initViews(context: Context, statusBarHeight: Int) {
        rootView = LayoutInflater.from(context).inflate(R.layout.tutor_lesson_filter_sub_entry_popup, null)
        contentView = rootView.findViewById(R.id.content)
        optionContainer = rootView.findViewById<View>(R.id.filterOptionContainer) as ViewGroup
        bottomView = rootView.findViewById(R.id.bottomBar)
        rootView.setPadding(0, statusBarHeight, 0, 0)
        rootView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Taps on the root view are passed to PopupCloseClickListener together with this helper.
        rootView.setOnClickListener(PopupCloseClickListener(this))

        // A bare view whose window, outside fullscreen, is sized in show to cover the region above
        // the popup.
        maskView = View(rootView.context)
        maskView.setPadding(0, statusBarHeight, 0, 0)
        maskView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        maskView.setOnClickListener(PopupCancelClickListener(this))
    }

    private fun createDialogs() {
        dialog = Dialog(rootView.context, android.R.style.Theme_Translucent_NoTitleBar)
        dialog.setCancelable(true)
        // Cancelling the content dialog, for example with the back key, also closes the mask.
        dialog.setOnCancelListener { maskDialog.dismiss() }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(rootView)

        maskDialog = Dialog(rootView.context, android.R.style.Theme_Translucent_NoTitleBar)
        maskDialog.setCancelable(true)
        // Cancelling the mask cancels the content dialog, whose own cancel listener then dismisses
        // the mask.
        maskDialog.setOnCancelListener {
            dialog.cancel()
        }
        maskDialog.setCanceledOnTouchOutside(false)
        maskDialog.setContentView(maskView)

    }

    fun showFilterEntry(filter: MultiLevelFilter?, filterEntry: FilterEntry, onDismiss: DialogInterface.OnDismissListener?, onFilterChanged: ((FilterEntry) -> Unit)?, back: FiltersView.FrogCallBack?) {
        //数据处理开始
        val copy = MultiLevelFilter.copyEntry(filterEntry)

        // Wraps the caller's listener so it runs when the content dialog is dismissed.
        dialog.setOnDismissListener(DismissListenerWrapper(onDismiss))

        // Closes the popup with the animation and copies the edited state back into the original
        // entry; onFilterChanged fires only when copyOptionsState returns true.
        val rightHandler: () -> Unit = {
            dismiss2()
            if (filterEntry.copyOptionsState(copy)) {
                onFilterChanged?.invoke(filterEntry)
            }
        }

        optionContainer.removeAllViews()
        // With single selection, picking an option runs the confirm handler at once, so the bottom
        // bar is hidden and the scroll view needs no bottom margin.
        if (!filterEntry.supportMultiSelect) {
            optionContainer.addView(createSubEntryView(filter, copy, rightHandler, back))

            (rootView.findViewById<ScrollView>(R.id.scrollView).layoutParams as LinearLayout.LayoutParams).bottomMargin = 0
            bottomView.visibility = View.GONE
        } else {
            //下面开始处理多选的情况
            val optionSubEntryView = createSubEntryView(filter, copy, null, back)
            optionContainer.addView(optionSubEntryView)

            (rootView.findViewById<ScrollView>(R.id.scrollView).layoutParams as LinearLayout.LayoutParams).bottomMargin = (42 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
            bottomView.visibility = View.VISIBLE
            bottomView.findViewById<PressableTextView>(R.id.confirmButton).setOnClickListener(ActionClickListener(rightHandler))
            bottomView.findViewById<TextView>(R.id.resetButton).setOnClickListener(ResetClickListener(this, copy, optionSubEntryView))
        }
    }

    private fun createSubEntryView(
        filter: MultiLevelFilter?,
        class2Entry: FilterEntry,
        onOptionSelected: (() -> Unit)?,
        back: FiltersView.FrogCallBack?
    ): FilterSubEntryView {
        // On each option change, the filter is notified first, then every option view is
        // repopulated, then the optional handler runs, and finally the entry exposure is reported.
        return FilterSubEntryView(rootView.context).apply {
            setup(class2Entry, false) {
                filter?.onEntryChanged(class2Entry)
                resetOptions()
                onOptionSelected?.invoke()
                back?.onEntryExpose(class2Entry)
            }
        }
    }

    /**
     * Every child of optionContainer must be a FilterSubEntryView, because each one is cast before
     * its options are repopulated.
     */
    internal fun resetOptions() {
        for (i in 0 until optionContainer.childCount) {
            val child = optionContainer.getChildAt(i) as FilterSubEntryView
            child.populateOptions()
        }
    }

    fun show(popupY: Int) {
        if (animating) return

        // Outside fullscreen, both windows become top-anchored panels; FLAG_NOT_TOUCH_MODAL lets
        // touches outside their bounds reach the windows behind.
        if (!fullscreen) {
            val params: WindowManager.LayoutParams = dialog.window.attributes
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
            params.gravity = Gravity.TOP or Gravity.CLIP_VERTICAL
            // The content window is placed popupY pixels from the top.
            params.y = popupY
            dialog.window.attributes = params
            dialog.window.setBackgroundDrawableResource(android.R.color.transparent)

            val mask: WindowManager.LayoutParams = maskDialog.window.attributes
            mask.flags = mask.flags or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            mask.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
            mask.gravity = Gravity.TOP or Gravity.CLIP_VERTICAL
            // The mask height is popupY less the anchor height, for example 400 minus 48 gives
            // 352px.
            mask.height = popupY - anchorView.height
            maskDialog.window.attributes = mask
            maskDialog.window.setBackgroundDrawableResource(android.R.color.transparent)
        } else {
            //设置内容padding
            if (rootView.paddingTop != popupY)
                rootView.setPadding(rootView.paddingLeft, popupY, rootView.paddingRight, rootView.paddingBottom)
        }

        dialog.window.let { StatusBarUtils.setupWindow(it) }
        maskDialog.window.let { StatusBarUtils.setupWindow(it) }

        EyeShieldHelper.setEyeShield(dialog)
        dialog.show()
        maskDialog.show()
        // The content starts one full content height above its resting place and slides down to 0.
        val translate: ObjectAnimator = ObjectAnimator.ofFloat(contentView, "translationY", -getContentHeight().toFloat(), 0f)
        if (careNightMode) {
            ServiceLocator.getAppBridge().night(contentView)
        }
        // The backdrop alpha rises from 0 to 102, which is 0.4 of 255, alongside the slide.
        val alphaAnim = ValueAnimator.ofInt(0, 0.4f.times(255).toInt())
        alphaAnim.addUpdateListener { animation -> updateBackgroundAlpha(animation) }
        translate.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator?) {
                animating = true
            }
            override fun onAnimationEnd(animation: Animator?) {
                animating = false
            }
        })
        val mAnimatorSet = AnimatorSet()
        // Both animators run together; only the slide sets and clears the animating guard.
        mAnimatorSet.play(translate).with(alphaAnim)
        mAnimatorSet.start()
    }

    /**
     * Returns true when a hide animation was started, and false when the popup is not showing or
     * is already hiding.
     */
    fun dismiss2(): Boolean {
        if (dialog.isShowing && !dismissing) {
            val translate: ObjectAnimator = ObjectAnimator.ofFloat(contentView, "translationY", 0f, -getContentHeight().toFloat())
            if (careNightMode) {
                ServiceLocator.getAppBridge().night(contentView)
            }
            val alphaAnim = ValueAnimator.ofInt(0.4f.times(255).toInt(), 0)
            alphaAnim.addUpdateListener { animation -> updateBackgroundAlpha(animation) }
            translate.addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationStart(animation: Animator?) {
                    dismissing = true
                }

                // Both dialogs are dismissed only after the slide finishes, so the content stays
                // visible while it moves up.
                override fun onAnimationEnd(animation: Animator) {
                    dismissing = false
                    dialog.dismiss()
                    maskDialog.dismiss()
                }
            })
            val mAnimatorSet = AnimatorSet()
            mAnimatorSet.play(translate).with(alphaAnim)
            mAnimatorSet.start()
            return true
        }
        return false
    }

    fun dismissImmediately() {
        // Closes both dialogs without animation; the isInitialized checks avoid lateinit access if
        // a dialog was never created.
        if (::dialog.isInitialized) {
            dialog.dismiss()
        }
        if (::maskDialog.isInitialized) {
            maskDialog.dismiss()
        }
    }

    // 夜间模式下背景保持透明，否则随动画值调整遮罩透明度
    private fun updateBackgroundAlpha(animation: ValueAnimator) {
        if (careNightMode && ServiceLocator.getAppBridge().isVisible) {
            rootView.findViewById<LinearLayout>(R.id.backgroundView).setBackgroundColor(Color.TRANSPARENT)
        }else{
            // The animated value becomes the alpha of a black backdrop, for example 51 partway
            // through the show animation gives about 20% black.
            rootView.findViewById<LinearLayout>(R.id.backgroundView).setBackgroundColor(Color.argb(animation.animatedValue as Int,0,0,0))

        }
    }
}
