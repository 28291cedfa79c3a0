/*
 * Closes the debug popup first, then passes the activity to BackdoorLogHelper.show;
 * WebAppDebugHelper's menu supplies both the popup and the activity.
 */
package com.vallenix.tutor.live.helper

import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity

internal class BackdoorLogClickListener(private val window: PopupWindow, private val activity: FragmentActivity) : View.OnClickListener {

    override fun onClick(it: View) {
        window.dismiss()
        BackdoorLogHelper.show(activity)
    }

}
