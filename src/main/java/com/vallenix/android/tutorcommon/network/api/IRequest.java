/*
 * Common way to start a request bound to a given activity.
 */
package com.vallenix.android.tutorcommon.network.api;

import com.vallenix.android.tutorcommon.activity.FbActivity;

public interface IRequest {
    void call(FbActivity activity);
}
