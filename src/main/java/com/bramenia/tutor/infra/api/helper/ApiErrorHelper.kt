/*
 * Picks error icons, error text and toasts by asking whether the network is available. With no
 * network, each method shows the no-network resource. Otherwise it shows a server or other-error
 * resource, or a message the caller or server supplies. setErrorView works on a passed error
 * layout and the toast methods show messages globally. showDefaultError and
 * updateErrorTextAndImage only forward to these with default arguments.
 */
package com.bramenia.tutor.infra.api.helper

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bramenia.android.common.helper.NetworkHelper2
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.tutor.infra.api.ResourceIds
import com.bramenia.tutor.infra.api.base.NetApiException

object ApiErrorHelper {

    /**
     * 设置空数据/错误页面，用于在页面加载出错时设置loading页，根据当前网络状况展示不同icon和text
     *
     * @param errorView load数据错误显示页面
     * @param errorImageViewId 显示图片的ImageView的id，默认为`ResourceIds.ViewIds.tutor_empty_image`
     * @param errorTextViewId 显示文字说明的TextView的id，默认为`ResourceIds.ViewIds.tutor_empty_text`
     * @param errorMessageRes errorView补充说明文字，默认为`0`，表示不设置
     */
    @JvmStatic
    @JvmOverloads
    fun setErrorView(
        errorView: View?,
        errorImageViewId: Int = ResourceIds.ViewIds.tutor_empty_image,
        errorTextViewId: Int = ResourceIds.ViewIds.tutor_empty_text,
        errorMessageRes: Int = 0
    ) {
        val errorImageView = errorView?.findViewById<ImageView>(errorImageViewId)
        val errorTextView = errorView?.findViewById<TextView>(errorTextViewId)
        // This check passes the application context, while the toast methods call the no-argument
        // overload.
        if (!NetworkHelper2.isNetworkAvailable(ApplicationHelper.getApplication())) {
            errorImageView?.setImageResource(ResourceIds.DrawableIds.tutor_api_icon_no_network_error)
            errorTextView?.text = ResourceUtils.getString3(ResourceIds.StringIds.tutor_api_load_no_network_error)
        } else {
            errorImageView?.setImageResource(ResourceIds.DrawableIds.tutor_api_icon_other_error)
            errorTextView?.text = ResourceUtils.getString3(ResourceIds.StringIds.tutor_api_load_other_error)
        }
        // A non-zero message resource replaces the text chosen above, but the image chosen from
        // the network state stays.
        if (errorMessageRes != 0) {
            errorTextView?.setText(errorMessageRes)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun showErrorToast(
        netMessage: String? = ResourceUtils.getString3(ResourceIds.StringIds.tutor_api_net_error),
        serverMessage: String? = ResourceUtils.getString3(ResourceIds.StringIds.tutor_api_server_error)
    ) {
        // Both messages have defaults, so Java callers can pass none, one or both through the
        // generated overloads.
        if (NetworkHelper2.isNetworkAvailable())
            ToastUtils.showToast(serverMessage)
        else
            ToastUtils.showToast(netMessage)
    }

    @JvmStatic
    fun showApiError(e: NetApiException?) {
        if (!NetworkHelper2.isNetworkAvailable()) {
            ToastUtils.showToast(ResourceUtils.getString3(ResourceIds.StringIds.tutor_api_net_error))
        } else {
            // A null exception or missing exception data gives a null message and falls back to
            // the generic server error.
            val serverMessage = e?.apiExceptionData?.message
            if (!serverMessage.isNullOrBlank()) {
                ToastUtils.showToast(serverMessage)
            } else {
                // This passes a string resource id rather than a String, unlike the other toast
                // calls here.
                ToastUtils.showToast(ResourceIds.StringIds.tutor_api_server_error)
            }
        }
    }

    @JvmStatic
    fun showDefaultError() {
        showErrorToast()
    }

    // 使用默认的 id 设置错误页面
    @JvmStatic
    fun updateErrorTextAndImage(errorView: View?) {
        setErrorView(errorView)
    }

}
