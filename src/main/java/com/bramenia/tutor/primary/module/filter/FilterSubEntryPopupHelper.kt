/*
 * Shows filter sub-entry options in two translucent full-screen dialogs, one holding the inflated
 * content and one holding a bare mask view. A tap on either the content root or the mask calls
 * dismiss. That slides the content up by its own height while the black backdrop fades, and closes
 * both dialogs when the slide ends. Cancelling either dialog also closes the other. The nested
 * listener classes carry a reference to the helper and to the shared entry and filter, so reset,
 * copy and dismiss actions can update options and redraw every option row.
 */
package com.bramenia.tutor.primary.module.filter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.vallenix.tutor.app.TutorEnvironment
import com.vallenix.tutor.theme.NightMode
import com.bramenia.tutor.primary.module.filter.model.FilterEntry
import com.bramenia.tutor.primary.module.filter.model.MultiLevelFilter

class FilterSubEntryPopupHelper(
    private val anchorView: View,
    private val nightMode: Boolean
) {
    /**
     * This is fixed at false, so the anchor offset computed in init is always 0 and neither the
     * root nor the mask gets top padding.
     */
    private val anchorOffsetEnabled = false

    /**
     * This flag is true only while the closing slide runs, so repeated dismiss calls during that
     * time do nothing.
     */
    private var dismissing = false
    /**
     * AnimationStateListener sets this flag to true at the start of any animator it is attached to
     * and back to false at its end.
     */
    internal var animating = false
    private var rootView: View
    private var contentView: View
    private var optionContainer: ViewGroup
    private var bottomBar: View

    private var dialog: Dialog
    private var maskDialog: Dialog
    private var maskView: View

    init {
        val anchorOffset = if (anchorOffsetEnabled) anchorView.top + anchorView.height else 0
        val context = anchorView.context
        rootView = LayoutInflater.from(context).inflate(R.layout.tutor_p_filter_sub_entry_popup, null)
        contentView = rootView.findViewById(R.id.content)
        optionContainer = rootView.findViewById(R.id.filterOptionContainer)
        bottomBar = rootView.findViewById(R.id.bottomBar)
        rootView.setPadding(0, anchorOffset, 0, 0)
        rootView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        rootView.setOnClickListener { dismiss() }

        maskView = View(rootView.context)
        maskView.setPadding(0, anchorOffset, 0, 0)
        maskView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        maskView.setOnClickListener { dismiss() }

        dialog = Dialog(rootView.context, android.R.style.Theme_Translucent_NoTitleBar).apply {
            setCancelable(true)
            // Cancelling the content dialog also dismisses the mask. Cancelling the mask cancels
            // the content dialog, which runs this listener in turn, so both dialogs always close
            // together.
            setOnCancelListener { maskDialog.dismiss() }
            // Outside touches do not cancel either dialog; the root and mask click listeners run
            // the animated dismiss instead.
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

    /**
     * This uses the laid-out height when there is one. If the view has not been laid out yet
     * (height 0), it measures the view with unconstrained specs and returns the measured height
     * instead.
     */
    private val contentHeight: Int
        get() {
            var contentHeight = contentView.height
            if (contentHeight <= 0) {
                contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                contentHeight = contentView.measuredHeight
            }
            return contentHeight
        }

    /**
     * On each change, the filter first recomputes the later levels from this entry. Then every
     * option row is redrawn so it shows those results, and only after that are onChanged and the
     * exposure callback notified.
     */
    internal fun createSubEntryView(filter: MultiLevelFilter?, entry: FilterEntry, onChanged: (() -> Unit)?, frogCallBack: FiltersView.FrogCallBack?): View {
        return FilterSubEntryView(rootView.context).apply {
            setup(entry, false) {
                filter?.updateSubsequentOptions(entry)
                refreshOptionViews()
                onChanged?.invoke()
                frogCallBack?.onEntryExposed(entry)
            }
        }
    }

    /**
     * This returns true only when it starts the closing animation. It returns false if the dialog
     * is not showing or a dismiss is already running.
     */
    fun dismiss(): Boolean {
        if (dialog.isShowing && !dismissing) {
            val contenViewInAnimator = ObjectAnimator.ofFloat(contentView, "translationY", 0f, (-contentHeight).toFloat())
            if (nightMode) {
                NightMode.night(contentView)
            }
            // The backdrop alpha runs from 0x66 (102 of 255) down to 0, in step with the slide.
            val alphaAnimator = ValueAnimator.ofInt(0x66, 0x00)
            alphaAnimator.addUpdateListener { animator -> updateBackgroundAlpha(animator) }
            contenViewInAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    dismissing = true
                }

                // Both dialogs are dismissed only after the slide finishes, so the animation stays
                // visible.
                override fun onAnimationEnd(animation: Animator) {
                    dismissing = false
                    dialog.dismiss()
                    maskDialog.dismiss()
                }
            })

            AnimatorSet().apply {
                play(contenViewInAnimator).with(alphaAnimator)
                start()
            }
            return true
        }
        return false
    }

    /**
     * Every child is cast to FilterSubEntryView, so the container must hold only views of that
     * type.
     */
    internal fun refreshOptionViews() {
        val childCount = optionContainer.childCount
        for (i in 0 until childCount) {
            val subEntryView = optionContainer.getChildAt(i) as FilterSubEntryView
            subEntryView.refreshOptions()
        }
    }

    internal fun updateBackgroundAlpha(animator: ValueAnimator) {
        if (nightMode) {
            TutorEnvironment.getTutorEnvironmentConfig()
        }
        val backgroundView = rootView.findViewById<LinearLayout>(R.id.backgroundView)
        // The animated value is the current alpha. For example, 0x33 paints the backdrop as
        // ARGB(51, 0, 0, 0).
        val alpha = animator.animatedValue as Int
        val color = Color.argb(alpha, 0, 0, 0)
        backgroundView.setBackgroundColor(color)
    }

    /**
     * On dismissal, this applies copyOptionsState(source) to the entry and recomputes the filter's
     * later levels from the entry. It then forwards the dismissal to the wrapped listener, if
     * there is one.
     */
    internal class DismissListener(
        private val entry: FilterEntry,
        private val source: FilterEntry,
        private val filter: MultiLevelFilter?,
        private val listener: DialogInterface.OnDismissListener?
    ) : DialogInterface.OnDismissListener {
        override fun onDismiss(di: DialogInterface?) {
            entry.copyOptionsState(source)
            filter?.updateSubsequentOptions(entry)
            listener?.onDismiss(di)
        }
    }

    internal class InvokeClickListener(private val action: () -> Unit) : View.OnClickListener {
        override fun onClick(view: View?) {
            action()
        }
    }

    /**
     * This resets the entry's options, lets the filter recompute the dependent levels, and redraws
     * every option row.
     */
    internal class ResetClickListener(
        private val helper: FilterSubEntryPopupHelper,
        private val entry: FilterEntry,
        private val filter: MultiLevelFilter?
    ) : View.OnClickListener {

        override fun onClick(view: View?) {
            entry.resetOptions()
            filter?.updateSubsequentOptions(entry)
            helper.refreshOptionViews()
        }
    }

    /**
     * This starts the animated dismiss before copying options. The callback receives the target
     * only when copyOptionsState returns true.
     */
    internal class CopyOptionsAction(
        private val helper: FilterSubEntryPopupHelper,
        private val entry: FilterEntry,
        private val target: FilterEntry,
        private val callback: ((FilterEntry) -> Unit)?
    ) : () -> Unit {
        override fun invoke() {
            helper.dismiss()
            if (entry.copyOptionsState(target)) {
                callback?.invoke(target)
            }
        }
    }

    /**
     * This does the same as the alpha lambda in dismiss, but as a standalone listener object that
     * holds the helper.
     */
    internal class BackgroundAlphaUpdater(private val helper: FilterSubEntryPopupHelper) : ValueAnimator.AnimatorUpdateListener {

        override fun onAnimationUpdate(animator: ValueAnimator) {
            helper.updateBackgroundAlpha(animator)
        }
    }

    class AnimationStateListener(private val helper: FilterSubEntryPopupHelper) : AnimatorListenerAdapter() {

        override fun onAnimationStart(animation: Animator?) {
            helper.animating = true
        }

        override fun onAnimationEnd(animation: Animator?) {
            helper.animating = false
        }
    }
}
