/*
 * Toggles the fragment's play bar through playBarHelper2 when the bound view is clicked.
 */
package com.bramenia.tutor.module.littleteacher.player

import android.view.View

class FirstControlClickListener(val fragment: BaseVideoPlayerFragment) : View.OnClickListener {
    override fun onClick(it: View?) {
        fragment.playBarHelper2.toggle()
    }
}
