/*
 * Decides whether to ask the user to complete order information before the caller's flow goes on.
 * checkCompleteOrder fetches order ids in a MainScope coroutine; if any exist it shows a confirm
 * dialog, otherwise it runs the callback directly. The shared shown flag, once set, makes later
 * calls skip the fetch and run the callback at once. Both dialog buttons dismiss it, run the
 * callback and send a click_type route event, and showing the dialog sends a start event.
 */
package com.bramenia.tutor.module.postaddress.prompt

import com.bramenia.android.common.dialog.ConfirmDialog
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.module.postaddress.OrderIdsSource
import com.bramenia.tutor.module.postaddress.PostAddressRepository
import com.bramenia.tutor.module.postaddress.PostAddressResources
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

object PostAddressPrompt {

    /**
     * Set just before the dialog is shown and never reset here, so it lasts as long as this
     * object.
     */
    private var shown = false

    fun checkCompleteOrder(
        fragment: BaseFragment,
        function: (() -> Unit)?,
        postAddressRepo: OrderIdsSource = PostAddressRepository()
    ) {
        if (shown) {
            function?.invoke()
            return
        }
        // A weak reference keeps the pending fetch from holding the fragment; if it is gone when
        // ids arrive, the coroutine ends with neither dialog nor callback.
        val weakRef = WeakReference(fragment)
        MainScope().launch {
            try {
                // A null or empty orderIds list both mean there is nothing to complete, so only
                // the callback runs.
                val ids = postAddressRepo.fetchOrderIds().orderIds
                if (!ids.isNullOrEmpty()) {
                    val fragmentRef = weakRef.get() ?: return@launch
                    shown = true
                    showCompleteInfoDialog(fragmentRef, function)
                } else {
                    function?.invoke()
                }
            } catch (e: TutorApiException) {
                function?.invoke()
            }
        }
    }
    fun showCompleteInfoDialog(fragment: BaseFragment,function: (() -> Unit)?) {
        // A fragment without a context returns here, which skips both the dialog and the callback.
        val context = fragment.context ?: return
        ConfirmDialog(context)
            .setTitle(ResourceUtils.getString(PostAddressResources.StringIds.tutor_post_address_please_complete_info))
            .setDescription(ResourceUtils.getString(PostAddressResources.StringIds.tutor_post_address_dialog_content_text))
            .setPositiveButton(ResourceUtils.getString(PostAddressResources.StringIds.tutor_post_address_go_to_complete), true) { val confirmDialog = this
                confirmDialog.dismiss()
                fragment.launch(ServiceLocator.postAddressService().completeInfoPage(), null)
                function?.invoke()
                // click_type is 1 for the go-to-complete button and 0 for the close button.
                RouteBuilder.create().put("click_type", 1).openUrl("/click/completeOrder/windowClick")
            }
            .setNegativeButton(ResourceUtils.getString(PostAddressResources.StringIds.tutor_post_address_close), false) { val confirmDialog = this
                confirmDialog.dismiss()
                function?.invoke()
                RouteBuilder.create().put("click_type", 0).openUrl("/click/completeOrder/windowClick")
            }
            .show()
        RouteBuilder.create().openUrl("/event/completeOrder/windowStart")
    }
}
