/*
 * Drives a shortcut-input panel tied to an entry button. A tap on the button dismisses the open
 * panel or asks the presenter to show it, and the presenter answers through showPanelItems, which
 * fills the grid. Picking an item sends it through the presenter as an image or text message, then
 * closes the panel. The button's selected state serves as the open flag, so showPanelItems and
 * dismissPanel set it together with the container's visibility.
 */
package com.vallenix.tutor.live.module.shortcutinput

import android.view.View
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.widget.AdapterView
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.common.container.ViewFactory
import com.vallenix.tutor.live.module.shortcutinput.ui.ShortcutInputPanelAdapter
import com.vallenix.tutor.live.module.shortcutinput.ui.ShortcutInputPanelItem
import com.vallenix.tutor.live.module.shortcutinput.ui.ShortcutInputViewHolder
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.ToastUtils

class ShortcutInputModuleView(
        private val presenter: ShortcutInputContract.Presenter,
        private val entryButton: View,
        shortcutInputPanelViewStub: ViewStub) : ShortcutInputContract.View2 {

    /**
     * Passed to ViewFactory with the stub, so the backdrop click and centring are set up on the
     * holder it builds.
     */
    private val panelInitializer = PanelInitializer()
    private val viewHolder: ShortcutInputViewHolder =
            ViewFactory.create(ShortcutInputViewHolder::class.java, listOf(shortcutInputPanelViewStub, panelInitializer))

    init {
        entryButton.setOnClickListener {
            // Selected means the panel is showing, since only showPanelItems sets it true.
            if (entryButton.isSelected) {
                dismissPanel()
            } else {
                presenter.showShortcutInputPanel()
            }
        }
    }

    override fun showPanelItems(panelItems: List<ShortcutInputPanelItem>) {
        viewHolder.container.visibility = View.VISIBLE
        // Over six items switches the grid to four columns; with six or fewer the column count is
        // left as it already was, including from an earlier call.
        if (panelItems.size > 6) {
            viewHolder.panel.numColumns = 4
        }
        val adapter = ShortcutInputPanelAdapter(entryButton.context, panelItems)
        viewHolder.panel.adapter = adapter
        viewHolder.panel.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            adapter.getItemAt(position)?.let {
                if (it.isImage) {
                    presenter.sendImageMessage(it.imageResourceIdOnOSS)
                } else {
                    presenter.sendTextMessage(it.content)
                }
                dismissPanel()
            }
        }
        entryButton.isSelected = true
    }

    override fun dismissPanel() {
        viewHolder.container.visibility = View.GONE
        entryButton.isSelected = false
    }

    override fun showSendTooFrequentlyTip() {
        ToastUtils.show(ResourceUtils.getString(LiveResources.StringRes.live_toast_message_send_too_frequently))
    }

    private inner class PanelInitializer : (ShortcutInputViewHolder) -> Unit {

        override fun invoke(holder: ShortcutInputViewHolder) {
            // 先设置容器的点击事件
            holder.container.setOnClickListener {
                dismissPanel()
            }
            // 等待 panel 有宽度或高度之后，设置 translationX 的距离。
            val panel = holder.panel
            // Before the first layout both sizes are zero, so positioning waits for a layout pass,
            // and the listener removes itself so it runs once.
            if (panel.width <= 0 && panel.height <= 0) {
                panel.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (panel.width > 0 || panel.height > 0) {
                            panel.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            positionPanel(holder)
                        }
                    }
                })
            } else {
                positionPanel(holder)
            }
        }

        private fun positionPanel(holder: ShortcutInputViewHolder) {
            // 让 Panel 居中于 entryButton
            val panel = holder.panel
            val panelWidth = panel.width
            val panelHeight = panel.height
            val buttonCenterXOnScreenLoc = IntArray(2)
            entryButton.getLocationOnScreen(buttonCenterXOnScreenLoc)
            val buttonCenterX = buttonCenterXOnScreenLoc[0] + entryButton.width / 2
            val panelLeftXOnScreenLoc = IntArray(2)
            holder.panel.getLocationOnScreen(panelLeftXOnScreenLoc)
            val panelCenterX = panelLeftXOnScreenLoc[0] + panelWidth / 2
            // For example, button left 100 and width 80 give centre 140, panel left 20 and width
            // 200 give centre 120, so translationX becomes 20.
            holder.panel.translationX = (buttonCenterX - panelCenterX).toFloat()
        }
    }

    companion object
}
