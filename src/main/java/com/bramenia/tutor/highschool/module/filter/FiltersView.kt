/*
 * Shows one inflated item view per entry of a MultiLevelFilter and opens a popup of that entry's
 * options when an item is clicked. Clicking an item builds the popup content through
 * FilterSubEntryPopupHelper from a copy of the entry, and shows it if autoPop is set. Confirming
 * in the popup goes through filterSelectedListener, which updates the filter's linkage, relabels
 * every item and notifies onFilterOptionsChangedListener. The popup helper is created lazily on
 * the first click, so its settings come from this view's state at that moment.
 */
package com.bramenia.tutor.highschool.module.filter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.vallenix.tutor.theme.NightMode
import com.vallenix.tutor.infra.view.click.ViewClickHelper
import com.vallenix.tutor.infra.widget.pressable.PressableTextView
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.DensityUtil
import com.bramenia.android.common.util.StatusBarUtils
import com.bramenia.tutor.highschool.module.filter.model.FilterEntry
import com.bramenia.tutor.highschool.module.filter.model.MultiLevelFilter

/**
 * 用于显示并管理[MultiLevelFilter]
 */
class FiltersView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    companion object {}

    // 可配置属性
    var filter: MultiLevelFilter? = null
        set(value) {
            field = value
            removeAllViews()
            filterViews.clear()
            val size = value?.filterEntries?.size ?: 0
            if (size != 0) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
                return
            }
            filterViews.clear()
            for (i in 0 until size) {
                val filterView = LayoutInflater.from(context).inflate(R.layout.tutor_h_filter_view_filter_item, this, false)
                addView(filterView)
                filterViews.add(filterView)
            }
            layoutFilterItems()
            ViewClickHelper.create()
                    .bind(*filterViews.toTypedArray())
                    .setOnItemClickListener(itemClickListener)
        }
    /**
     * Read only when the lazy popup helper is first built, so changing it after the first click
     * does not reach the helper.
     */
    var careNightMode = true
    /**
     * When false, a click still rebuilds the popup content but never shows it.
     */
    var autoPop = true
    var shouldHighlight = true
    var highlightColor = 0

    // 回调与监听器
    var frogCallBack: FrogCallBack? = null
    var onFilterOptionsChangedListener: (() -> Unit)? = null
    var popupListener: PopupListener? = null

    /**
     * Receives the position of the clicked item within filterViews and uses it to index
     * filterEntries.
     */
    private val itemClickListener = object : ViewClickHelper.OnItemClickListener {
        override fun onItemClick(v: View, index: Int) {
            val f = filter ?: return
            val entry = f.filterEntries!![index]
            frogCallBack?.onEntryClicked(entry)
            // A click on an item view that is not selected while the dialog is showing closes the
            // popup instead of rebuilding it.
            if (!v.isSelected && popupHelper.dialog.isShowing) {
                popupHelper.animateDismiss()
                return
            }

            // The dismiss listener clears the clicked item's selected state, and it is replaced on
            // every click.
            val onDismissAction = DialogInterface.OnDismissListener {
                v.isSelected = false
                popupListener
            }
            val selectedAction = filterSelectedListener
            val callBack = frogCallBack

            popupHelper.run {
                // The popup edits a copy, so option changes do not touch the live entry until the
                // confirm action, which receives both the original entry and the copy.
                val entryCopy = MultiLevelFilter.copyEntry(entry)
                dialog.setOnDismissListener(FilterSubEntryPopupHelper.DismissListenerForwarder(onDismissAction))
                val confirmAction: () -> Unit = FilterSubEntryPopupHelper.CopyOptionsStateAction(this, entry, entryCopy, selectedAction)
                optionContainer.removeAllViews()
                // For single-select entries the confirm action goes to the option view itself and
                // the bottom bar is hidden. For multi-select entries the scroll view gets a 42dp
                // bottom margin so the list stays clear of the confirm and reset bar. For example,
                // at density 3 that margin is 126px.
                if (!entry.supportMultiSelect) {
                    optionContainer.addView(createSubEntryView(f, entryCopy, confirmAction, callBack))
                    (rootView.findViewById<ScrollView>(R.id.scrollView).layoutParams as LinearLayout.LayoutParams).bottomMargin = 0
                    bottomView.visibility = View.GONE
                } else {
                    val subEntryView = createSubEntryView(f, entryCopy, null, callBack)
                    optionContainer.addView(subEntryView)
                    val density = ApplicationHelper.getInstance().resources.displayMetrics.density
                    (rootView.findViewById<ScrollView>(R.id.scrollView).layoutParams as LinearLayout.LayoutParams).bottomMargin = (density * 42f).toInt()
                    bottomView.visibility = View.VISIBLE
                    bottomView.findViewById<PressableTextView>(R.id.confirmButton)
                            .setOnClickListener(FilterSubEntryPopupHelper.ClickRunnableForwarder(confirmAction))
                    bottomView.findViewById<TextView>(R.id.resetButton)
                            .setOnClickListener(FilterSubEntryPopupHelper.ResetOptionsClickListener(this, entryCopy, subEntryView))
                }
            }
            if (autoPop) {
                showPopup()
            }
        }
    }
    /**
     * Runs after a popup confirm; it does nothing if the filter has been cleared in the meantime.
     */
    private val filterSelectedListener: (FilterEntry) -> Unit = { entry ->
        filter?.let {
            it.updateLinkage(entry)
            layoutFilterItems()
            onFilterOptionsChangedListener?.invoke()
        }
    }


    /**
     * The helper is built on first access, with this view and the careNightMode value current at
     * that time.
     */
    private val popupHelperLazy = lazy { FilterSubEntryPopupHelper(this, careNightMode) }
    private val popupHelper: FilterSubEntryPopupHelper get() = popupHelperLazy.value

    private val filterViews = mutableListOf<View>()

    init {
        isClickable = true
    }

    /**
     * Each label is first reset to wrap content and measured against the screen width. If the
     * whole item is wider than its share, the item is pinned to that share and the label takes the
     * remaining space with weight 1.
     */
    private fun layoutFilterItems() {
        val f = filter ?: return

        val filterEntries = f.filterEntries ?: return

        filterEntries.forEachIndexed { index, _entry ->
            val entryText = f.describeEntry(_entry) ?: ""
            // Entries without a matching inflated view are skipped.
            val entryView = filterViews.getOrNull(index) ?: return@forEachIndexed
            val label = entryView.findViewById<TextView>(R.id.tutor_filter_item_text)
            val maxWidth = getEntryViewMaxWidth().toInt()
            label.layoutParams.width = LayoutParams.WRAP_CONTENT
            (label.layoutParams as LinearLayout.LayoutParams).weight = 0f
            label.text = entryText
            // A height spec of 0 means UNSPECIFIED mode, so only the width is constrained.
            entryView.measure(View.MeasureSpec.makeMeasureSpec(DensityUtil.getScreenWidth(), View.MeasureSpec.AT_MOST), 0)
            if (entryView.measuredWidth > maxWidth) {
                entryView.layoutParams.width = maxWidth
                label.layoutParams.width = 0
                (label.layoutParams as LinearLayout.LayoutParams).weight = 1f
            } else {
                entryView.layoutParams.width = LayoutParams.WRAP_CONTENT
            }
            // Marks the item activated when highlighting is on and the entry has a valid option.
            entryView.isActivated = shouldHighlight && _entry.hasValidOption()
        }
    }

    /**
     * Gives each item an equal share of the screen after 16dp side margins and 8dp gaps between
     * items. For example, a 1080px screen at density 3 with 3 entries gives (1080 - 96 - 48) / 3 =
     * 312px. It is reached only from layoutFilterItems, which runs only when entries exist.
     */
    private fun getEntryViewMaxWidth(): Float {
        // 以最大占屏幕宽度计算, 会减去自身 marginLeft && marginRight
        val entryList = filter?.filterEntries ?: return 0f
        val screenWidth = DensityUtil.getScreenWidth()
        val res = ApplicationHelper.getInstance().resources
        return (screenWidth - ((16f * res.displayMetrics.density).toInt() * 2) - 8f * res.displayMetrics.density * (entryList.size - 1)) / entryList.size
    }

    private fun showPopup() {
        val location = IntArray(2)
        getLocationInWindow(location)
        val verticalOffsetInWindow = location[1]
        // This is this view's bottom edge in window coordinates. For example, a top of 200 and a
        // height of 120 give 320.
        val dialogHeight = verticalOffsetInWindow + height
        popupHelper.run {
            // Ignores clicks while a show or dismiss animation is running.
            if (animating) return
            // Without an anchor offset, the option dialog and the mask dialog are non-touch-modal
            // panels. The option dialog is placed at the filter's bottom edge, and the mask is
            // sized to dialogHeight minus anchorView's height.
            if (!useAnchorOffset) {
                val dialogWindow = dialog.window
                val lp = dialogWindow.attributes
                lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
                lp.gravity = Gravity.TOP or Gravity.CLIP_VERTICAL
                lp.y = dialogHeight
                dialog.window.attributes = lp
                dialog.window.setBackgroundDrawableResource(android.R.color.transparent)

                val maskWindow = maskDialog.window
                val lp2 = maskWindow.attributes
                lp2.flags = lp2.flags or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                lp2.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
                lp2.gravity = Gravity.TOP or Gravity.CLIP_VERTICAL
                lp2.height = dialogHeight - anchorView.height
                maskDialog.window.attributes = lp2
                maskDialog.window.setBackgroundDrawableResource(android.R.color.transparent)
            } else {
                // With an anchor offset, the content is pushed down by top padding instead, and
                // the padding is reset only when it differs.
                if (rootView.getPaddingTop() != dialogHeight) {
                    rootView.setPadding(rootView.paddingLeft, dialogHeight, rootView.paddingRight, rootView.paddingBottom)
                }
            }
            StatusBarUtils.setupStatusBar(dialog.window)
            StatusBarUtils.setupStatusBar(maskDialog.window)

            dialog.show()
            maskDialog.show()
            // The content slides down from one content height above to its place, and the mask
            // animator runs in parallel through BackgroundAlphaUpdateListener.
            val translateAnimator = ObjectAnimator.ofFloat(contentView, "translationY", -contentHeight.toFloat(), 0f)
            if (nightMode) {
                NightMode.night(contentView)
            }
            val maskAnimator = ValueAnimator.ofInt(0, 102)
            maskAnimator.addUpdateListener(FilterSubEntryPopupHelper.BackgroundAlphaUpdateListener(this))
            translateAnimator.addListener(FilterSubEntryPopupHelper.AnimationStateListener(this))
            val animatorSet = AnimatorSet()
            animatorSet.play(translateAnimator).with(maskAnimator)
            animatorSet.start()
        }
    }

    interface PopupListener

    /**
     * onEntryClicked fires for every item click before any popup handling; the same callback
     * object is also handed to createSubEntryView.
     */
    interface FrogCallBack {
        fun onEntryClicked(entry: FilterEntry)

        fun onEntryOptionSelected(entry: FilterEntry)
    }
}
