// Stand-in for the Easemob kefu (customer service) SDK's com.hyphenate.helpdesk.callback.Callback,
// which no registry serves.
package com.hyphenate.helpdesk.callback;

public interface Callback {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
