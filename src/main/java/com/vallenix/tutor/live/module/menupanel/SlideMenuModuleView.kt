/*
 * Builds and drives a slide-in menu panel. When the view holder is set up, it wires a tap on the
 * empty area and a left-to-right swipe to hide the menu, inflates one checkable row per presenter
 * menu item, and may append a cast-screen guide row. Each row's checkbox carries its item id as a
 * tag, so a tap reports that id to the presenter and later renderMenuItem calls find the same row
 * by it. Toggling and hiding go through the presenter, while this view mirrors item state. Showing
 * and hiding animate the content, and the cast guide falls back to the item list when an animation
 * ends or back is pressed while it is open.
 */
package com.vallenix.tutor.live.module.menupanel

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.CheckedTextView
import android.widget.TextView
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.common.container.ViewFactory
import com.vallenix.tutor.live.helper.ViewAnimHelper
import com.vallenix.tutor.live.module.menupanel.utils.CastScreenGuide
import com.bramenia.android.common.helper2.setVisible
import com.bramenia.android.common.util.ResourceUtils

/**
 * Open, so subclasses can replace the cast-screen setup through initCastScreenViews.
 */
open class SlideMenuModuleView(
        private val rootView: View,
        val presenter: SlideMenuContract.SlideMenuPresenterContract)
    : SlideMenuContract.SlideMenuView {

    /**
     * The setup lambda adds the item rows before the cast row, so the cast row ends up after every
     * menu item.
     */
    private val viewHolder = ViewFactory.create(SlideMenuViewHolder::class.java, listOf(rootView, { holder: SlideMenuViewHolder ->
        with(holder) {
            menuEmptyView.setOnClickListener { presenter.hide() }
            setSwipeToHideListener(contentView)

            addMenuItemViews(menuItemContainer)

            initCastScreenViews(menuItemContainer, castScreenContainer)
        }
    }))

    private fun setSwipeToHideListener(container: ViewGroup) {
        with(container) {
            setOnTouchListener(object : View.OnTouchListener {
                var downX = 0f
                var downY = 0f

                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    event?.let {
                        if (it.action == MotionEvent.ACTION_DOWN) {
                            downX = it.x
                            downY = it.y
                        } else if (it.action == MotionEvent.ACTION_UP) {
                            val deltaX = it.x - downX
                            val deltaY = it.y - downY
                            // Only a mostly horizontal swipe with less than 80 px of vertical
                            // drift counts; on a 1000 px wide panel, moving 350 px right passes
                            // the 300 px threshold and hides, while a right-to-left swipe never
                            // does.
                            if (Math.abs(deltaX) > Math.abs(deltaY) && Math.abs(deltaY) < 80) {
                                // slide from left to right
                                if (deltaX > width * 0.3) {
                                    presenter.hide()
                                }
                            }
                        }
                    }
                    // Returning false leaves the touch unconsumed, so other handlers still see it.
                    return false
                }
            })
        }
    }

    private fun addMenuItemViews(container: ViewGroup) {
        presenter.getMenuItem().forEach { menuItem: SlideMenuItem ->
            val itemView = LayoutInflater.from(container.context)
                    .inflate(R.layout.live_view_lecture_menu_item, container, false)
            with(itemView) {
                // A null visible, enable or on flag is treated as false, so an item with no flags
                // starts hidden, disabled and unchecked.
                visibility = if (menuItem.visible ?: false) View.VISIBLE else View.GONE
                isEnabled = menuItem.enable ?: false
                findViewById<TextView>(R.id.live_item_name).text = menuItem.name
                // The item id stored as the tag is what toggleItem reports and what findItemView
                // searches for, so ids need to be unique per menu.
                findViewById<CheckedTextView>(R.id.live_item_check).tag = menuItem.id
                findViewById<CheckedTextView>(R.id.live_item_check).isChecked = menuItem.on ?: false
                findViewById<CheckedTextView>(R.id.live_item_check).setOnClickListener { v -> toggleItem(v as? CheckedTextView) }
            }
            container.addView(itemView)
        }
    }

    protected open fun initCastScreenViews(menuItemContainer: ViewGroup, castScreenContainer: ViewGroup) {
        // When unsupported, no cast row is added and the cast container is left as the layout sets
        // it.
        if (!CastScreenGuide.isSupported()) {
            return
        }
        castScreenContainer.visibility = View.GONE
        val itemView = LayoutInflater.from(menuItemContainer.context)
                .inflate(R.layout.live_view_lecture_menu_cast_screen, menuItemContainer, false)
        val touchListener = CastScreenTouchListener()
        with(itemView) {
            setOnClickListener {
                presenter.frogCastScreenGuideClicked()
                // INVISIBLE rather than GONE keeps the list's space in the layout while the guide
                // is shown.
                menuItemContainer.visibility = View.INVISIBLE
                castScreenContainer.visibility = View.VISIBLE
            }
            setOnTouchListener(touchListener)
        }
        menuItemContainer.addView(itemView)
        with(viewHolder) {
            castScreenBack.setOnClickListener {
                menuItemContainer.visibility = View.VISIBLE
                castScreenContainer.visibility = View.GONE
            }
            castScreenStep1Content.text = CastScreenGuide.getStepOneContent()
            castScreenStep1Image.setImageDrawable(CastScreenGuide.getStepOneIcon())
            castScreenStep2Content.text = CastScreenGuide.getStepTwoContent()
            castScreenStep3Image.setImageDrawable(CastScreenGuide.getStepThreeIcon())
            castScreenFailContent.text = CastScreenGuide.getFailureContent()
        }
    }

    /**
     * Gives press feedback by darkening the row on down and clearing it on up or cancel.
     */
    private class CastScreenTouchListener : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN ->
                    v.setBackgroundColor(ResourceUtils.getColor(R.color.live_color_88000000))
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL ->
                    v.setBackgroundColor(ResourceUtils.getColor(R.color.live_background_transparent))
            }

            // Not consuming the event lets the row's click listener still fire.
            return false
        }
    }

    private fun toggleItem(view: CheckedTextView?) {
        view?.let {
            // A tag that is not an Int reaches the presenter as null.
            presenter.toggleItem(view.tag as? Int)
        }
    }

    private fun findItemView(item: SlideMenuItem): CheckedTextView? {
        // Returns the first checkbox whose tag equals the item id, or null if no row was built for
        // it.
        return viewHolder.menuItemContainer.findViewWithTag<CheckedTextView>(item.id)
    }

    override fun renderMenuItem(item: SlideMenuItem) {
        with(findItemView(item)) {
            // Visibility is applied to the checkbox's parent, not the checkbox; if no row is
            // found, every step here does nothing.
            this?.parent.let { (it as? View)?.setVisible(item.visible ?: false) }
            this?.isEnabled = item.enable ?: false
            this?.isChecked = item.on ?: false
        }
    }

    override fun isMenuVisible(): Boolean {
        // Visible only when the holder reports itself initialized and the outer container is
        // VISIBLE.
        return viewHolder.isInitialized() && viewHolder.containerView.visibility == View.VISIBLE
    }

    override fun setMenuVisible(visible: Boolean) {
        if (visible) {
            // The container is shown before the animation starts so the slide-in can be seen; when
            // hiding, it stays up until the animation ends.
            viewHolder.containerView.visibility = View.VISIBLE
        }
        ViewAnimHelper.animateVisibility(viewHolder.contentView, visible, object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // Each finished animation also resets the panel to the item list, so the next
                // opening never starts on the cast guide.
                viewHolder.containerView.visibility = if (visible) View.VISIBLE else View.GONE
                viewHolder.menuItemContainer.visibility = View.VISIBLE
                viewHolder.castScreenContainer.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
    }

    override fun handleBackPress(): Boolean {
        // False lets the caller handle back when the menu is closed.
        if (!isMenuVisible()) {
            return false
        }
        // With the cast guide open, back returns to the item list and consumes the press without
        // closing the menu.
        if (viewHolder.castScreenContainer.visibility == View.VISIBLE) {
            viewHolder.menuItemContainer.visibility = View.VISIBLE
            viewHolder.castScreenContainer.visibility = View.GONE
            return true
        }

        // Otherwise the presenter's hide result decides whether the press was consumed.
        return presenter.hide()
    }

    companion object
}
