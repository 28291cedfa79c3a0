/*
 * ImageView that shows a single reward digit as one of ten preloaded drawables. setCoinNumber
 * picks the drawable for the number and sets it as the image.
 */
package com.vallenix.tutor.live.reward

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import com.vallenix.tutor.live.R
import com.bramenia.android.common.util.ResourceUtils

class CoinNumber @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : ImageView(context, attrs, defStyleAttr) {

    fun setCoinNumber(number: Int) {
        // 1 through 9 map to their own drawable. Zero, negative numbers and anything above 9 fall
        // back to the 0 image, so 12 shows the 0 image, not two digits.
        val back = when (number) {
            1 -> backupDrawable1
            2 -> backupDrawable2
            3 -> backupDrawable3
            4 -> backupDrawable4
            5 -> backupDrawable5
            6 -> backupDrawable6
            7 -> backupDrawable7
            8 -> backupDrawable8
            9 -> backupDrawable9
            else -> backupDrawable0
        }
        setImageDrawable(back)
    }

    /**
     * The ten drawables are loaded once, when the companion object is first used. All CoinNumber
     * instances then share the same Drawable objects.
     */
    companion object {
        private val backupDrawable1: Drawable = ResourceUtils.getDrawable(R.drawable.live_reward_backup_1)
        private val backupDrawable2: Drawable = ResourceUtils.getDrawable(R.drawable.live_reward_backup_2)
        private val backupDrawable3: Drawable = ResourceUtils.getDrawable(R.drawable.live_reward_backup_3)
        private val backupDrawable4: Drawable = ResourceUtils.getDrawable(R.drawable.live_reward_backup_4)
        private val backupDrawable5: Drawable = ResourceUtils.getDrawable(R.drawable.live_reward_backup_5)
        private val backupDrawable6: Drawable = ResourceUtils.getDrawable(R.drawable.live_reward_backup_6)
        private val backupDrawable7: Drawable = ResourceUtils.getDrawable(R.drawable.live_reward_backup_7)
        private val backupDrawable8: Drawable = ResourceUtils.getDrawable(R.drawable.live_reward_backup_8)
        private val backupDrawable9: Drawable = ResourceUtils.getDrawable(R.drawable.live_reward_backup_9)
        private val backupDrawable0: Drawable = ResourceUtils.getDrawable(R.drawable.live_reward_backup_0)
    }
}
