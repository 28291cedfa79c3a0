/*
 * Carries only the outcome of one request: onSuccess has no data, and onFailure has the
 * NetApiException.
 */
package com.bramenia.tutor.infra.api.callback;

import com.bramenia.tutor.infra.api.base.NetApiException;

/**
 * Handed to a single-request presenter's load(): told how that one request ended.
 */
public interface RequestCallback {
    void onSuccess();

    void onFailure(NetApiException error);
}
