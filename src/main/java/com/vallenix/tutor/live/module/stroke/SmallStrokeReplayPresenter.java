/*
 * Single-pad presenter for replay: a message with what 17 empties the stroke cache but leaves the
 * pad as drawn.
 */
package com.vallenix.tutor.live.module.stroke;

import android.os.Message;

public class SmallStrokeReplayPresenter extends SmallStrokePresenter {

    @Override
    public void handleMessage(Message event) {
        if (event.what == 17) {
            clearStrokeInfoCache();
        }
    }
}
