package com.bramenia.android.common.dialog

import android.app.Dialog
import android.content.Context
import android.view.WindowManager
import com.bramenia.android.common.helper.ImmersiveMode

class ImmersiveDialog @JvmOverloads constructor(
        context: Context,
        themeResId: Int = android.R.style.Theme_Translucent_NoTitleBar
) : Dialog(context, themeResId) {

    /**
     * Not focusable while shown, so showing the window does not take focus and undo the immersive
     * flags; focus is given back once it is visible.
     */
    override fun show() {
        // Set the dialog to not focusable.
        window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)

        // Apply immersive mode to the decor view before showing.
        ImmersiveMode.setImmersiveMode(window?.decorView)

        super.show()

        // Set the dialog to focusable again.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }
}
