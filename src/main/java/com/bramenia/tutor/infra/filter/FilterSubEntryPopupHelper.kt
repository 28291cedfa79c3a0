/*
 * Shows one filter entry's options in a popup built from two translucent dialogs. One dialog holds
 * the options panel and the other holds a mask view. The constructor inflates the views and builds
 * both dialogs. showEntry must then fill the option list and wire its callbacks before showAt
 * positions and opens both windows with a slide-down and background fade. dismiss plays the
 * reverse and closes both dialogs once the slide ends. The animating and dismissing flags stop a
 * new show or dismiss from starting while one is already running.
 */
package com.bramenia.tutor.infra.filter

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
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ScrollView

import com.bramenia.android.common.helper.EyeShieldHelper
import com.bramenia.android.common.text.FakeBoldTextView
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.StatusBarUtils
import com.bramenia.android.common.widget.pressable.PressableTextView
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.infra.filter.model.FilterEntry
import com.bramenia.tutor.infra.filter.model.MultiLevelFilter

/**
 * When fullscreen is true, the panel is placed by top padding on the root view; otherwise it is
 * placed through the window attributes of both dialogs in showAt.
 */
internal class FilterSubEntryPopupHelper(private val anchorView: View, private val careNightMode: Boolean, private val fullscreen: Boolean) {

  private lateinit var rootView: View
  private lateinit var contentView: View
  private lateinit var optionContainer: ViewGroup
  private lateinit var bottomView: View
  private lateinit var dialog: Dialog
  private lateinit var maskView: View
  private lateinit var maskDialog: Dialog
  /**
   * Set and cleared by the animator listeners, so they are only true while an animation is
   * actually running.
   */
  private var animating = false
  private var dismissing = false

  /**
   * 获取filter对话框展示的高度
   */
  private val contentHeight: Int
    get() = contentView.height.takeIf { it > 0 } ?: run {
      // Before the first layout, height is 0, so the view is measured unconstrained; this gives
      // the first slide a real start offset instead of 0.
      contentView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
      contentView.measuredHeight
    }

  val isShowing: Boolean
    get() = dialog.isShowing

  init {
    // In fullscreen, the content starts just below the anchor's bottom edge; showAt may later
    // replace this padding with topY.
    val paddingTop = if (fullscreen) anchorView.top + anchorView.height else 0
    initViews(anchorView.context, paddingTop)
    createDialogs()
  }

  private fun initViews(context: Context, paddingTop: Int) {
    this.rootView = LayoutInflater.from(context).inflate(R.layout.tutor_filter_sub_entry_popup, null)
    this.contentView = rootView.findViewById(R.id.content)
    this.optionContainer = rootView.findViewById(R.id.filterOptionContainer)
    this.bottomView = rootView.findViewById(R.id.bottomBar)
    rootView.apply {
      setPadding(0, paddingTop, 0, 0)
      layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      // Taps that reach the root or the mask, meaning none of their children consumed them, start
      // the animated dismiss.
      setOnClickListener { dismiss() }
    }
    maskView = View(rootView.context).apply {
      setPadding(0, paddingTop, 0, 0)
      layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      setOnClickListener { dismiss() }
    }
  }

  private fun createDialogs() {
    dialog = Dialog(rootView.context, android.R.style.Theme_Translucent_NoTitleBar).apply {
      setCancelable(true)
      // The back key cancels one dialog, and that closes the other. Cancelling the mask calls
      // dialog.cancel, which in turn dismisses the mask. This path closes both windows at once
      // without the slide-up animation.
      setOnCancelListener { maskDialog.dismiss() }
      setCanceledOnTouchOutside(false)
      setContentView(rootView)
    }

    maskDialog = Dialog(rootView.context, android.R.style.Theme_Translucent_NoTitleBar).apply {
      setCancelable(true)
      setOnCancelListener { dialog.cancel() }
      setCanceledOnTouchOutside(false)
      setContentView(maskView)
    }
  }

  fun showEntry(filter: MultiLevelFilter?, filterEntry: FilterEntry, listener: DialogInterface.OnDismissListener?, onConfirm: ((FilterEntry) -> Unit)?, back: FiltersView.FrogCallBack?) {
    // Snapshot of the entry taken before any option is touched. The dismiss listener and
    // confirmAction both reconcile the live entry against it through copyOptionsState.
    val copyFilter = MultiLevelFilter.copyEntry(filterEntry)
    // Runs on every dismissal of the panel dialog, whether by confirm, tap outside or back key.
    dialog.setOnDismissListener {
      filterEntry.copyOptionsState(copyFilter)
      filter?.propagateSelection(filterEntry)
      listener?.onDismiss(it)
    }

    // dismiss only starts the animation, so this copyOptionsState call runs before the dismiss
    // listener's. onConfirm fires only when that call returns true.
    val confirmAction: () -> Unit = {
      dismiss()
      if (copyFilter.copyOptionsState(filterEntry)) {
        onConfirm?.invoke(filterEntry)
      }
    }

    optionContainer.removeAllViews()
    // A leaf entry gets a single view whose click confirms immediately. In that case there is no
    // bottom bar and no bottom margin under the scroll view.
    if (filterEntry.isLeafEntry()) {
      optionContainer.addView(createEntryView(filter, filterEntry, false, confirmAction, back))
      val scrollView = rootView.findViewById<ScrollView>(R.id.scrollView)
      (scrollView.layoutParams as LinearLayout.LayoutParams).bottomMargin = 0
      bottomView.visibility = View.GONE
    } else {
      filterEntry.subEntries?.forEach {
        optionContainer.addView(createEntryView(filter, it, true, null, back))
      }

      val scrollView = rootView.findViewById<ScrollView>(R.id.scrollView)
      (scrollView.layoutParams as LinearLayout.LayoutParams).bottomMargin = (42 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
      bottomView.visibility = View.VISIBLE
      bottomView.findViewById<PressableTextView>(R.id.confirmButton).setOnClickListener { confirmAction() }
      bottomView.findViewById<FakeBoldTextView>(R.id.resetButton).setOnClickListener {
        // Resets the entry, pushes the result through the filter, and redraws every option view
        // while the popup stays open.
        filterEntry.resetOptions()
        filter?.propagateSelection(filterEntry)
        resetChildViews()
      }
    }
  }

  private fun createEntryView(filter: MultiLevelFilter?, filterEntry: FilterEntry, entry: Boolean, onConfirm: (() -> Unit)?, back: FiltersView.FrogCallBack?): View {
    return FilterSubEntryView(rootView.context).apply {
      // For a leaf entry, onConfirm is confirmAction, so a click there also dismisses the popup.
      // For sub-entries it is null and the popup stays open.
      val entryClick: () -> Unit = {
        filter?.propagateSelection(filterEntry)
        resetChildViews()
        onConfirm?.invoke()
        back?.onEntryShow(filterEntry)
      }
      setup(filterEntry, entry, entryClick)
    }
  }

  private fun resetChildViews() {
    for (index in 0 until optionContainer.childCount) {
      (optionContainer.getChildAt(index) as FilterSubEntryView).refreshOptions()
    }
  }

  fun showAt(topY: Int) {
    // A second call during the slide-in is ignored rather than restarting the animation.
    if (animating) {
      return
    }

    // Both windows become non-modal panels, so touches outside them pass through. The panel is
    // placed at y = topY. The mask covers the top topY - anchorView.height pixels, so with topY
    // 600 and an anchor 120 px tall it spans 0 to 480.
    if (!fullscreen) {
      dialog.window.attributes = dialog.window.attributes.apply {
        flags = flags or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
        gravity = Gravity.TOP or Gravity.CLIP_VERTICAL
        y = topY
      }
      dialog.window.setBackgroundDrawableResource(android.R.color.transparent)
      maskDialog.window.attributes = maskDialog.window.attributes.apply {
        flags = flags or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL      // 不阻塞mask上的滑动和点击
        type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
        gravity = Gravity.TOP or Gravity.CLIP_VERTICAL
        height = topY - anchorView.height
      }
      maskDialog.window.setBackgroundDrawableResource(android.R.color.transparent)
    } else {
      // Padding is changed only when it differs from topY.
      if (rootView.paddingTop != topY) {
        rootView.setPadding(rootView.paddingLeft, topY, rootView.paddingRight, rootView.paddingBottom)
      }
    }

    StatusBarUtils.setupStatusBar(dialog.window)
    StatusBarUtils.setupStatusBar(maskDialog.window)

    EyeShieldHelper.setEyeShield(dialog)
    dialog.show()
    maskDialog.show()

    // Slides the content from one content height above its place down to 0. At the same time the
    // background alpha rises from 0 to 0x66 out of 255, and both run in one AnimatorSet.
    val objectAnimator = ObjectAnimator.ofFloat(contentView, "translationY", -contentHeight.toFloat(), 0f)
    if (careNightMode) {
      ServiceLocator.getAppBridge().night(contentView)
    }
    val valueAnimator = ValueAnimator.ofInt(0, 0x66).apply {
      addUpdateListener { animation -> updateBackground(animation) }
    }
    objectAnimator.addListener(object : AnimatorListenerAdapter() {
      override fun onAnimationStart(animation: Animator?) {
        animating = true
      }

      override fun onAnimationEnd(animation: Animator?) {
        animating = false
      }
    })

    AnimatorSet().apply {
      play(objectAnimator).with(valueAnimator)
      start()
    }
  }

  fun dismiss(): Boolean {
    // Returns false when nothing is shown or a dismiss is already animating, and true once the
    // slide-up has started.
    if (!dialog.isShowing || dismissing) {
      return false
    }
    val objectAnimator = ObjectAnimator.ofFloat(contentView, "translationY", 0f, -contentHeight.toFloat())
    if (careNightMode) {
      ServiceLocator.getAppBridge().night(contentView)
    }
    val valueAnimator = ValueAnimator.ofInt(0x66, 0).apply {
      addUpdateListener { animation -> updateBackground(animation) }
    }
    objectAnimator.addListener(object : AnimatorListenerAdapter() {
      override fun onAnimationStart(animation: Animator?) {
        dismissing = true
      }

      // Both dialogs close only after the slide-up ends, and this fires the dismiss listener set
      // in showEntry.
      override fun onAnimationEnd(animation: Animator) {
        dismissing = false
        dialog.dismiss()
        maskDialog.dismiss()
      }
    })

    AnimatorSet().apply {
      play(objectAnimator).with(valueAnimator)
      start()
    }
    return true
  }

  private fun updateBackground(animation: ValueAnimator) {
    (if (careNightMode && ServiceLocator.getAppBridge().isVisible) {
      rootView.findViewById<LinearLayout>(R.id.backgroundView).setBackgroundColor(Color.TRANSPARENT)
    } else {
      rootView.findViewById<LinearLayout>(R.id.backgroundView).setBackgroundColor(Color.argb(animation.animatedValue as Int, 0, 0, 0))
    })
  }
}
