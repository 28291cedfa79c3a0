package com.vallenix.android.common.network.api;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.exception.RequestAbortedException;

/**
 * 请求服务器的接口
 *
 * @param <R> 返回的结果
 */
public interface IServerApi<R> {

    /**
     * 同步请求
     *
     * @param activity 持有该Api的activity或fragment
     * @return 返回的结果
     * @throws ApiException 例外
     * @throws com.vallenix.android.common.exception.RequestAbortedException 请求被中止
     */
    R syncCall(FbActivity activity) throws ApiException, RequestAbortedException;

    /**
     * 异步请求
     *
     * @param activity 持有该Api的activity或fragment
     */
    void call(FbActivity activity);

    /**
     * 取消请求
     *
     * @return 是否取消成功
     */
    boolean cancel();

}
