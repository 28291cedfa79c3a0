/*
 * Declares the view that the server-notice presenter drives: one method shows a plain message, the
 * other a room-closing wait time.
 */
package com.vallenix.tutor.live.module.servernotify;

import com.vallenix.tutor.live.common.mvp.MvpView;

public interface ServerNotifyContract {
    interface ServerNotifyView extends MvpView {

        void showServerMessage(String messsage);

        void showDestroyRoomWait(long destroyRoomWait);
    }
}
