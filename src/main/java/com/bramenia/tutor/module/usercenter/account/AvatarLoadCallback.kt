/*
 * Response listener that runs the default success handling and then redraws the avatar image on
 * the picker fragment from the service locator's avatar URL.
 */
package com.bramenia.tutor.module.usercenter.account

import android.widget.ImageView
import com.android.volley.Request
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.ResourceIds
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.infra.api.callback.DefaultResponseListener
import com.bramenia.tutor.infra.avatar.AvatarUtils

class AvatarLoadCallback internal constructor(private val fragment: AvatarPickerFragment) : DefaultResponseListener() {
    override fun onSuccess(request: Request<ApiResponse>, data: ApiResponse) {
        super.onSuccess(request, data)
        // The response can arrive after the fragment is detached, and in that case its views are
        // not touched.
        if (fragment.isAdded) {
            AvatarUtils.displayAvatarFallback(
                ServiceLocator.getInstance().avatarUrl,
                fragment.findCachedViewById(ResourceIds.ViewIds.tutor_my_avatar) as ImageView?
            )
        }
    }
}
