/*
 * Receives pushed user data and picks out two type codes, which are cast to IServerNotify. A
 * destroy-room notice sends its wait time to the view and stops there; any other notice shows its
 * message if it has one. getViewClass gives RoomP the view type that getV returns.
 */
package com.vallenix.tutor.live.module.servernotify;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.mvp.RoomP;
import com.vallenix.tutor.live.engine.interfaces.IServerNotify;
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers;

public class ServerNotifyPresenter extends RoomP<ServerNotifyContract.ServerNotifyView>
                               implements UserDataHandlers.UserDataHandler, ServerNotifyLifecycle {

    @Override
    protected Class<ServerNotifyContract.ServerNotifyView> getViewClass() {
        return ServerNotifyContract.ServerNotifyView.class;
    }

    @Override
    public void onUserData(IUserData userData) {
        // Null data is ignored.
        if (userData == null) {
            return;
        }
        // server notify user data types
        switch (userData.getType()){
            // These two codes are cast to IServerNotify; every other type falls through and is
            // ignored.
            case 212:
            case 1049:
                onServerNotifyPush((IServerNotify)userData);
                break;
        }
    }

    private void onServerNotifyPush(IServerNotify serverNotify){
        // A destroy-room notice takes priority, so its message is never shown.
        if (serverNotify.isDestroyRoomNotify()) {
            getV().showDestroyRoomWait(serverNotify.getDestroyRoomWait());
            return;
        }

        String message = serverNotify.getMessage();
        // A notice with a null message shows nothing.
        if (message == null) {
            return;
        }
        getV().showServerMessage(message);
    }

}
