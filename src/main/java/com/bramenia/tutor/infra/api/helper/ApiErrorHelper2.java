package com.bramenia.tutor.infra.api.helper;

import android.content.Context;

import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.tutor.infra.api.ResourceIds;
import com.bramenia.tutor.infra.api.base.NetApiException;

@Deprecated
public class ApiErrorHelper2 {
    /**
     * 显示网络API异常
     * @param context 页面上下文
     * @param e 异常对象
     */
    public static void showApiError(Context context, NetApiException e) {
        // A null context or exception shows nothing.
        if(context == null || e == null){
            return;
        }
        // 901 and 902 are shown as network errors; every other code is shown as a server error.
        switch (e.code) {
            case 901:
            case 902:
                ToastUtils.show(context, ResourceIds.StringIds.tutor_api_net_error);
                return;

            default:
                ToastUtils.show(context, ResourceIds.StringIds.tutor_api_server_error);
                return;
        }
    }


}
