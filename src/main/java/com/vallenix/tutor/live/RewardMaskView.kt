/*
 * A full-screen overlay that shows one of three panels: a loading spinner, an error panel with a
 * back button, or a reward backup panel with a coin count. Each show method makes the overlay
 * visible and sets all three panels' visibility, so only the requested one shows, whatever was
 * shown before. The back button hides the overlay and then notifies the registered callback. Every
 * show and hide call also writes to the optional logger.
 */
package com.vallenix.tutor.live

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallenix.tutor.resources.R
import com.vallenix.tutor.live.common.util.TagLogger
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.reward.CoinNumber
import com.bramenia.android.common.helper2.inflate2

class RewardMaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object

    /**
     * Implemented by the owner to learn that the user left through the error panel's back button;
     * by then the mask is already hidden.
     */
    interface LoadMaskViewHolderCallback {

        fun onBack()
    }

    var loadMaskViewHolderCallback: LoadMaskViewHolderCallback? = null
    var logger: IDebugLog? = null

    init {
        setBackgroundResource(R.color.reward_mask_background)
        inflate2(R.layout.reward_mask_view, true)
        // The safe call means no listener is attached if the inflated layout has no back button.
        // hideMask runs before onBack.
        findViewById<TextView>(R.id.live_room_error_back)?.setOnClickListener {
            hideMask()
            loadMaskViewHolderCallback?.onBack()
        }
    }

    fun showLoadingMask() {
        visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.live_room_mask_loading).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.live_room_mask_error)?.visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.live_room_mask_backup).visibility = View.GONE
        logger?.warn("LoadMaskViewHolder", "showLoadingMask")
    }

    fun showErrorMask() {
        visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.live_room_mask_loading).visibility = View.GONE
        findViewById<LinearLayout>(R.id.live_room_mask_error)?.visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.live_room_mask_backup).visibility = View.GONE
        logger?.warn("LoadMaskViewHolder", "showErrorMask")
    }

    // -1: no coin; 0:0 coin; >=1: several coins
    fun showBackupMask(coinNumber: Int, isAdd: Boolean) {
        visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.live_room_mask_loading).visibility = View.GONE
        findViewById<LinearLayout>(R.id.live_room_mask_error)?.visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.live_room_mask_backup).visibility = View.VISIBLE
        // A negative coinNumber selects the no-coin backgrounds and hides the coin row. Zero and
        // above show the row. isAdd picks the positive or negative background variant in both
        // branches.
        if (coinNumber >= 0) {
            findViewById<ImageView>(R.id.reward_background).setImageResource(if (isAdd) R.drawable.live_reward_backup_bg_positive_coin else R.drawable.live_reward_backup_bg_negative_coin)
            findViewById<ConstraintLayout>(R.id.reward_coin_item).visibility = View.VISIBLE
            // The count is split into digit views. For example, 7 sets number1 to 7 and hides the
            // spacer and number2. 37 sets number1 to 3 and number2 to 7, with the spacer shown.
            // From 100 upward, number1 receives coinNumber / 10, which is two or more digits.
            if (coinNumber < 10) {
                findViewById<CoinNumber>(R.id.number1).setCoinNumber(coinNumber)
                findViewById<Space>(R.id.space3_icon).visibility = View.GONE
                findViewById<CoinNumber>(R.id.number2).visibility = View.GONE
            } else {
                findViewById<CoinNumber>(R.id.number1).setCoinNumber(coinNumber / 10)
                findViewById<Space>(R.id.space3_icon).visibility = View.VISIBLE
                findViewById<CoinNumber>(R.id.number2).visibility = View.VISIBLE
                findViewById<CoinNumber>(R.id.number2).setCoinNumber(coinNumber % 10)
            }
        } else {
            findViewById<ImageView>(R.id.reward_background).setImageResource(if (isAdd) R.drawable.live_reward_backup_bg_positive_nocoin else R.drawable.live_reward_backup_bg_negative_nocoin)
            findViewById<ConstraintLayout>(R.id.reward_coin_item).visibility = View.GONE
        }
        logger?.warn("LoadMaskViewHolder", "showBackupMask")
    }

    /**
     * Only the root view is hidden, and the panels keep their last visibility. Each show method
     * resets all three panels, so this state never leaks into the next display.
     */
    fun hideMask() {
        TagLogger.info("hideMask")
        visibility = View.GONE
        logger?.warn("LoadMaskViewHolder", "hideMask")
    }
}
