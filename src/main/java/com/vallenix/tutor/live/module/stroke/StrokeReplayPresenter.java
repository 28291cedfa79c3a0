/*
 * Replay presenter that empties the stroke cache on reset snapshots of two kinds and on a message
 * with what 17, and passes other user data to the shared stroke handling.
 */
package com.vallenix.tutor.live.module.stroke;

import android.os.Message;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.mentor.userdata.RoomSnapshot;

public class StrokeReplayPresenter extends StrokePresenter {

    @Override
    public void onUserData(final IUserData userData) {
        if (userData == null) {
            return;
        }

        switch (userData.getType()) {
            // Snapshots are handled here and never reach the parent handler, whether or not they
            // reset; the pads are not cleared along with the cache.
            case 80005:
                if (((RoomSnapshot) userData).getReset()) {
                    clearStrokeInfoCache();
                }
                break;
            case 176:
                com.vallenix.tutor.live.engine.lecture.userdata.RoomSnapshot roomSnapshot =
                        (com.vallenix.tutor.live.engine.lecture.userdata.RoomSnapshot) userData;
                if (roomSnapshot.isReset()) {
                    clearStrokeInfoCache();
                }
                break;
            default:
                super.onUserData(userData);
        }
    }

    @Override
    public void handleMessage(Message event) {
        if (event.what == 17) {
            clearStrokeInfoCache();
        }
    }
}
