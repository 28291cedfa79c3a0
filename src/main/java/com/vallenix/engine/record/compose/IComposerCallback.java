/*
 * Reports a compose job's start, integer progress, finish with a success flag and error text, or
 * cancellation.
 */
package com.vallenix.engine.record.compose;

public interface IComposerCallback {
    public void onComposeStart();
    public void onComposeProgress(int progress);
    public void onComposeFinish(boolean result, String errorString);
    public void onComposeCancel();
}
