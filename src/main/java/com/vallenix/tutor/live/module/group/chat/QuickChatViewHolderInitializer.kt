/*
 * Wires a QuickChatV2ViewHolder to a GroupChatInputView when invoked as a function. It sets the
 * close and keyboard-hint listeners and clears the container's click listener. It records the
 * container height now, or after layout through ContainerLayoutListener, and finally lets the
 * input view set up the quick chat items.
 */
package com.vallenix.tutor.live.module.group.chat

import com.vallenix.tutor.live.module.group.chat.quickchat.QuickChatV2ViewHolder
import com.vallenix.tutor.live.util.applyPadding

internal class QuickChatViewHolderInitializer(val inputView: GroupChatInputView) : (QuickChatV2ViewHolder) -> Unit {

    override fun invoke(holder: QuickChatV2ViewHolder) {
        setupQuickChatHolder(holder)
    }

    private fun setupQuickChatHolder(holder: QuickChatV2ViewHolder) {
        holder.closeButton.setOnClickListener(QuickChatCloseListener(this))
        holder.closeButton.applyPadding(GroupChatInputView.QUICK_INPUT_PADDING)

        holder.keyboardHint.setOnClickListener(QuickChatKeyboardHintListener(this))

        val container = holder.containerView
        // Drops any click listener already set on the container.
        container.setOnClickListener(null)
        // Wait for the first layout when the container has no size yet
        if (container.width <= 0 && container.height <= 0) {
            // Used only when both sides are zero. ContainerLayoutListener accepts either side
            // above zero, so the two checks split the cases with no overlap.
            container.viewTreeObserver.addOnGlobalLayoutListener(ContainerLayoutListener(container, this))
        } else {
            val width = container.width
            val height = container.height
            inputView.containerHeight = height
        }
        inputView.setupQuickChatItem(container)
    }

}
