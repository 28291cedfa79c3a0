/*
 * Android Handler that forwards page-turn messages to a keynote page control it holds only through
 * a weak reference, so a queued message never keeps that control alive. A message with what 111
 * turns to the page id in arg1, and every other message is ignored.
 */
package com.vallenix.tutor.live.room.large;

import android.os.Handler;
import android.os.Message;

import com.vallenix.tutor.live.module.keynote.mvp.KeynoteContract;

import java.lang.ref.WeakReference;

public class KeynotePageHandler extends Handler {

    private WeakReference<KeynoteContract.KeynotePageControl> presenterRef;

    public KeynotePageHandler(KeynoteContract.KeynotePageControl presenter) {
        presenterRef = new WeakReference<>(presenter);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        KeynoteContract.KeynotePageControl presenter = presenterRef.get();
        // Once the control has been garbage collected, any message that is still pending is
        // dropped here.
        if (presenter == null) {
            return;
        }

        switch (msg.what) {
            case 111:
                presenter.turn2Page(msg.arg1);
                break;
            default:
                break;
        }
    }
}
