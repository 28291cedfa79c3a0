/*
 * Clears the app cache once the user confirms. It dismisses the confirm dialog and wipes material
 * visit records at once, then starts CacheManager's async clear with a non-cancelable status
 * dialog meant to cover the work, and passes callback on for the Boolean outcome.
 */
package com.bramenia.tutor.module.usercenter

import android.content.DialogInterface
import com.bramenia.tutor.infra.cache.CacheManager
import com.bramenia.tutor.module.material.cache.MaterialVisitRecorder

internal class ClearCacheDialogAction(
    private val settingFragment: SettingFragment,
    private val callback: (Boolean) -> Unit
) : (DialogInterface) -> Unit {

    override fun invoke(dialog: DialogInterface) {
        clearCache(dialog)
    }

    fun clearCache(dialog: DialogInterface) {
        dialog.dismiss()
        MaterialVisitRecorder.clearRecords()
        CacheManager.clearCacheAsync({
            // The progress dialog must stay until clearing is done
            val progressDialog = settingFragment.showStatusDialog("清理中")
            // With no dialog returned, nothing is made non-cancelable.
            progressDialog?.setCancelable(false)
        }, {
            settingFragment.dismissStatusDialog()
        }, callback)
    }
}
