/*
 * Binds an optional checked text view to the do-not-disturb presenter and carries out the
 * presenter's display requests. A click only forwards the wanted state, and the presenter writes
 * the outcome back through setSwitchChecked. The permission dialog leads to the notification
 * listener settings only after confirmation.
 */
package com.vallenix.tutor.live.module.notification

import android.content.Context
import android.widget.CheckedTextView
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.common.helper.DialogHelper
import com.vallenix.tutor.live.module.notification.NoDisturbContract.NoDisturbPresenterApi
import com.vallenix.tutor.live.module.notification.NoDisturbContract.NoDisturbView
import com.bramenia.android.common.helper2.setVisible
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.ToastUtils
import java.lang.ref.WeakReference

class NoDisturbModuleView @JvmOverloads constructor(context: Context,
                                                    toggleCheckedTextView: CheckedTextView? = null,
                                                    private val presenter: NoDisturbPresenterApi? = null
) : NoDisturbView {

    /**
     * Held weakly so this view does not keep the context alive; once it is collected,
     * showPermissionDialog shows nothing.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)
    private val toggleView: CheckedTextView?

    init {
        toggleView = toggleCheckedTextView
        // The switch is shown only when the manager reports the feature enabled in config.
        toggleCheckedTextView?.setVisible(DoNotDisturbManager.isConfigEnabled())

        toggleCheckedTextView?.setOnClickListener {
            // Asks for the opposite of the current state without toggling the view; the check mark
            // changes only when the presenter calls setSwitchChecked.
            presenter?.switchDoNotDisturb(!toggleCheckedTextView.isChecked)
        }
    }

    override fun showToast(message: String) {
        ToastUtils.show(message)
    }

    override fun showPermissionDialog() {
        val context = contextRef.get()

        // Settings are opened only after the dialog closes via the positive button
        var openSetting = false
        if (context != null) {
            DialogHelper.createConfirmDialog(context)
                    .setTitle(ResourceUtils.getString(R.string.live_do_not_disturb_dialog_title))
                    .setDescription(ResourceUtils.getString(R.string.live_do_not_disturb_dialog_message))
                    .setPositiveButton { openSetting = true
                        dismiss()}
                    .setNegativeButton { openSetting = false
                        dismiss()}
                    .setOnDismissListener {
                        // This listener fires after either button, so the flag, set true only by
                        // the positive one, decides whether settings open.
                        if (openSetting) {
                            NotificationListenerManager.openListenerSettings()
                        }
                    }
                    .show()
        }
    }

    override fun setSwitchChecked(granted: Boolean) {
        toggleView?.isChecked = granted
    }
}
