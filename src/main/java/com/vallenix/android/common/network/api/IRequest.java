package com.vallenix.android.common.network.api;

import com.vallenix.android.common.activity.FbActivity;

/**
 * 网络请求
 *
 */
public interface IRequest {
    /**
     * 调用网络请求
     * @param activity 持有此网络请求的activity
     */
    void call(FbActivity activity);

}
