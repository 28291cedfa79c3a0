package com.bramenia.tutor.helper.sharedlogin

import android.app.Activity
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import com.bramenia.android.common.text.FakeBoldTextView
import com.bramenia.android.common.util.BottomPopupWindow
import com.bramenia.android.common.widget.pressable.PressableTextView
import com.bramenia.tutor.ResourceIds
import com.bramenia.tutor.infra.model.user.User
import com.bramenia.tutor.module.userStart.login.UserRepository
import com.zensazo.tutor.R

object IdentityNotice {
    /**show specific identity */
    @JvmStatic
    fun showIdentityPopup(
        activity: Activity,
        repo: UserRepository,
        user: User,
        onPositive: () -> Unit
    ) {
        if (repo.hasShownIdentityNotice(user.id)) {// check if the user was already shown the notice
            onPositive()
            return
        }
        val rootView = activity.findViewById<View>(android.R.id.content)
        // Wraps the activity in this style so the popup layout is inflated with that theme.
        val wrappedContext = ContextThemeWrapper(activity, R.style.tutor_AppTheme_loginProductMatrix)
        val popupHelper = BottomPopupWindow(wrappedContext, R.layout.tutor_dialog_yfd_products)
        val popupView = popupHelper.popupView.apply {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.rootView.findViewById<View>(R.id.tutor_background).isEnabled = false
        }

        popupView.findViewById<FakeBoldTextView>(ResourceIds.ViewIds.identity).text = user.identity
        // This runs onPositive on any dismissal, not only when the button is tapped.
        popupHelper.setOnDismissListener(onPositive)
        popupView.findViewById<PressableTextView>(ResourceIds.ViewIds.iKnow)
            .setOnClickListener { popupHelper.dismiss() }
        // The notice is recorded before the popup is displayed, so a later call for this user
        // skips straight to onPositive.
        repo.markIdentityNoticeShown(user.id)
        // The popup is anchored to the activity's content root.
        popupHelper.showPopupWindowFromBottom(rootView)
    }
}
