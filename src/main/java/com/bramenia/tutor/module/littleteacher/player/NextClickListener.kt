/*
 * Forwards a click on the bound view to the fragment's onBackClicked handler.
 */
package com.bramenia.tutor.module.littleteacher.player

import android.view.View

class NextClickListener(val fragment: BaseVideoPlayerFragment) : View.OnClickListener {
    override fun onClick(it: View?) {
        fragment.onBackClicked()
    }
}
