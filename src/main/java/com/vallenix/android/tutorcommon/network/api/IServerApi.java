/*
 * A server api of result type R, run blocking with syncCall, started with call, and stopped with
 * cancel.
 */
package com.vallenix.android.tutorcommon.network.api;

import com.vallenix.android.tutorcommon.activity.FbActivity;
import com.vallenix.android.tutorcommon.exception.ApiException;
import com.vallenix.android.tutorcommon.exception.RequestAbortedException;

public interface IServerApi<R> {
    R syncCall(FbActivity activity) throws ApiException, RequestAbortedException;

    void call(FbActivity activity);

    boolean cancel();
}
