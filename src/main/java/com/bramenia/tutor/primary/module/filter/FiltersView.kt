/*
 * Shows one item view per entry of a MultiLevelFilter and opens a popup with that entry's options
 * when an item is clicked. Assigning `filter` rebuilds the item views, labels and sizes them, and
 * binds them to a SelectionHelper whose clicks reach itemClickListener. A click prepares the
 * shared FilterSubEntryPopupHelper with options built for a JSON copy of the entry, and showPopup
 * then places the popup below this view and slides it in. When options are applied,
 * filterSelectedListener updates the filter's later entries, relabels the items and notifies
 * onFilterOptionsChangedListener.
 */
package com.bramenia.tutor.primary.module.filter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.vallenix.tutor.infra.ui.selection.SelectionHelper
import com.vallenix.tutor.infra.widget.pressable.PressableTextView
import com.vallenix.tutor.theme.NightMode
import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.android.common.text.FakeBoldTextView
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.DensityUtil
import com.bramenia.android.common.util.StatusBarUtils
import com.bramenia.tutor.primary.module.filter.model.FilterEntry
import com.bramenia.tutor.primary.module.filter.model.MultiLevelFilter

class FiltersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Each assignment discards all child views and rebuilds them, so the item views are never
     * reused. A null filter or one with no entries hides this view and leaves it with no children.
     */
    var filter: MultiLevelFilter? = null
        set(value) {
            field = value
            removeAllViews()
            filterViews.clear()

            val num = filter?.entries?.size ?: 0
            if (num == 0) {
                visibility = View.GONE
                return
            }

            visibility = View.VISIBLE
            filterViews.clear()
            repeat(num) { i ->
                val view = LayoutInflater.from(context).inflate(R.layout.tutor_p_view_filter_item, this, false)
                addView(view)
                filterViews.add(view)
            }
            updateItemViews()
            // Items are added in entry order before binding, so the index SelectionHelper reports
            // can be used directly as an index into filter.entries.
            SelectionHelper.create().bind(*filterViews.toTypedArray()).setOnItemClickListener(itemClickListener)
        }
    /**
     * Read only when popupHelper is first created lazily, so changing it after the first popup has
     * no effect on that helper.
     */
    var careNightMode: Boolean = true
    /**
     * When false, a click still rebuilds the popup contents, but showPopup is not called.
     */
    var autoPop: Boolean = true
    /**
     * When false, items are never marked activated, even if their entry has a valid option.
     */
    var shouldHighlight: Boolean = true
    var highlightColor: Int = 0
    var frogCallBack: FrogCallBack? = null
    var onFilterOptionsChangedListener: (() -> Unit)? = null
    var popupListener: PopupListener? = null
    private val popupHelper by lazy { FilterSubEntryPopupHelper(this, careNightMode) }

    private val filterViews = mutableListOf<View>()
    private val itemClickListener = object : SelectionHelper.OnItemClickListener {
        override fun onItemClick(clickedView: View, index: Int) {
            val filter = filter ?: return
            val item = filter.entries[index]
            frogCallBack?.onEntryClicked(item)

            // If the clicked item is no longer selected while the popup is showing, the click only
            // closes the popup.
            if (!clickedView.isSelected && popupHelper.dialog.isShowing) {
                // closing case
                popupHelper.dismiss()
                return
            }

            // opening, or switch case
            val listener = object : DialogInterface.OnDismissListener {
                override fun onDismiss(di: DialogInterface) {
                    // Clearing the selection on dismiss lets the next click on the same item open
                    // the popup again.
                    clickedView.isSelected = false
                }
            }
            val helper = popupHelper
            // edits are made on a copy of the entry until they are confirmed
            val entryCopy = GsonHelper.fromJson(GsonHelper.toJson(item), FilterEntry::class.java)
            helper.dialog.setOnDismissListener(FilterSubEntryPopupHelper.DismissListener(item, entryCopy, filter, listener))
            val copyOptions = FilterSubEntryPopupHelper.CopyOptionsAction(helper, entryCopy, item, filterSelectedListener)
            helper.optionContainer.removeAllViews()
            // Single-select entries get copyOptions inside the options view and have no bottom
            // bar, so the scroll view needs no bottom margin. Multi-select entries apply only
            // through the confirm button.
            if (!item.supportMultiSelect) {
                helper.optionContainer.addView(helper.createOptionsView(filter, item, copyOptions, frogCallBack))
                val params = helper.rootView.findViewById<ScrollView>(R.id.scrollView).layoutParams as LinearLayout.LayoutParams
                params.bottomMargin = 0
                helper.bottomView.visibility = View.GONE
            } else {
                helper.optionContainer.addView(helper.createOptionsView(filter, item, null, frogCallBack))
                val params = helper.rootView.findViewById<ScrollView>(R.id.scrollView).layoutParams as LinearLayout.LayoutParams
                // The margin leaves 42dp for the confirm/reset bar; at density 3 that is 126 px.
                params.bottomMargin = (ApplicationHelper.getInstance().resources.displayMetrics.density * 42f).toInt()
                helper.bottomView.visibility = View.VISIBLE
                helper.bottomView.findViewById<PressableTextView>(R.id.confirmButton)
                    .setOnClickListener(FilterSubEntryPopupHelper.InvokeClickListener(copyOptions))
                helper.bottomView.findViewById<FakeBoldTextView>(R.id.resetButton)
                    .setOnClickListener(FilterSubEntryPopupHelper.ResetClickListener(helper, item, filter))
            }
            if (autoPop) {
                showPopup()
            }
        }
    }

    /**
     * Each item is measured with its label at natural width. If that width is wider than its share
     * of the screen, the item is fixed to the share and the text gets weight 1 to fill the space
     * left. Otherwise the item wraps its content.
     */
    private fun updateItemViews() {
        filter?.entries?.forEachIndexed { index, entry ->
            val text = filter?.describeEntry(entry) ?: ""
            filterViews.getOrNull(index)?.apply {
                val item = findViewById<TextView>(R.id.tutor_filter_item_text)
                val maxWidth = getEntryViewMaxWidth().toInt()
                item.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                (item.layoutParams as LinearLayout.LayoutParams).weight = 0f
                item.text = text
                // A height spec of 0 is UNSPECIFIED, so only the width is limited, to at most the
                // screen width.
                measure(View.MeasureSpec.makeMeasureSpec(DensityUtil.getScreenWidth(), View.MeasureSpec.AT_MOST), 0)
                if (measuredWidth > maxWidth) {
                    layoutParams.width = maxWidth
                    item.layoutParams.width = 0
                    (item.layoutParams as LinearLayout.LayoutParams).weight = 1f
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                // Activated state marks entries that have a valid option, when highlighting is on.
                isActivated = shouldHighlight && entry.hasValidOption()
            }
        }
    }

    /**
     * The screen width is split evenly after 15dp padding on each side and 8dp between items. At
     * 1080 px, density 3 and 3 entries: (1080 - 90 - 48) / 3 = 314 px.
     */
    private fun getEntryViewMaxWidth() = filter?.entries?.let {
        val paddingHorizontal = DensityUtil.dp2px(15f) * 2
        val paddingBetween = DensityUtil.dp2px(8f) * (it.size - 1)
        (DensityUtil.getScreenWidth() - paddingHorizontal - paddingBetween).toFloat() / it.size
    } ?: 0f

    private fun showPopup() {
        val location = IntArray(2)
        this@FiltersView.getLocationInWindow(location)
        // The bottom edge of this view in window coordinates, where the popup content must start.
        val height = location[1] + this@FiltersView.height
        val helper = popupHelper
        // Returns early while an animation runs, so a second slide does not start on top of it.
        if (helper.isAnimating) {
            return
        }
        // In a separate window, the popup is placed at the bottom edge and is not touch-modal, so
        // touches outside it still reach the windows behind. The mask window covers the area above
        // and is shorter by the anchor view's height.
        if (!helper.isFullScreen) {
            // place the popup right below this view
            val attributes = helper.dialog.window.attributes
            attributes.flags = attributes.flags or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            attributes.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
            attributes.gravity = Gravity.TOP or Gravity.CLIP_VERTICAL
            attributes.y = height
            helper.dialog.window.attributes = attributes
            helper.dialog.window.setBackgroundDrawableResource(android.R.color.transparent)

            // the mask covers the area above this view
            val maskAttributes = helper.maskDialog.window.attributes
            maskAttributes.flags = maskAttributes.flags or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            maskAttributes.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
            maskAttributes.gravity = Gravity.TOP or Gravity.CLIP_VERTICAL
            maskAttributes.height = height - helper.anchorView.height
            helper.maskDialog.window.attributes = maskAttributes
            helper.maskDialog.window.setBackgroundDrawableResource(android.R.color.transparent)
        } else {
            val rootView = helper.rootView
            // In full-screen mode, top padding pushes the content below this view instead. The
            // padding is reset only when it differs.
            if (rootView.paddingTop != height) {
                rootView.setPadding(rootView.paddingLeft, height, rootView.paddingRight, rootView.paddingBottom)
            }
        }
        StatusBarUtils.setupStatusBar(helper.dialog.window)
        StatusBarUtils.setupStatusBar(helper.maskDialog.window)
        helper.dialog.show()
        helper.maskDialog.show()

        // The content starts one content-height above its final place and slides to 0. At the same
        // time, the int animator feeds values 0 to 102 to BackgroundAlphaUpdater.
        val slideAnimator = ObjectAnimator.ofFloat(helper.contentView, "translationY", -helper.getContentHeight().toFloat(), 0f)
        if (helper.careNightMode) {
            NightMode.night(helper.contentView)
        }
        val alphaAnimator = ValueAnimator.ofInt(0, 102)
        alphaAnimator.addUpdateListener(FilterSubEntryPopupHelper.BackgroundAlphaUpdater(helper))
        slideAnimator.addListener(FilterSubEntryPopupHelper.AnimationStateListener(helper))
        val set = AnimatorSet()
        set.play(slideAnimator).with(alphaAnimator)
        set.start()
    }

    /**
     * Receives the entry whose options were applied. Entries after it are updated first, so the
     * labels drawn next reflect the new options. Does nothing once filter is null.
     */
    private val filterSelectedListener: (FilterEntry) -> Unit = { entry ->
        filter?.let {
            it.updateSubsequentOptions(entry)
            updateItemViews()
            onFilterOptionsChangedListener?.invoke()
        }
    }

    companion object

    /**
     * onEntryClicked runs on every item click, including clicks that only close the popup. The
     * callback is also handed to each options view the popup builds.
     */
    interface FrogCallBack {

        fun onEntryClicked(entry: FilterEntry)

        fun onEntryExposed(entry: FilterEntry)
    }

    interface PopupListener

    init {
        // Being clickable makes this layout consume touches that no item handles.
        isClickable = true
    }
}
