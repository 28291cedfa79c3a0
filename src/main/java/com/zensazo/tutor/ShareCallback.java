/*
 * Listener for one share attempt, with a progress hook and three final outcomes.
 */
package com.zensazo.tutor;

public interface ShareCallback {

    public void onProgress();
    public void onSuccess();
    public void onCancel();
    public void onFailure();

}
