package com.vallenix.tutor.live.room.roominterface;

import androidx.lifecycle.LifecycleObserver;

import com.vallenix.tutor.live.engine.interfaces.IRoomInfo;
import com.vallenix.tutor.live.mediator.ServiceRegistry;
import com.vallenix.tutor.live.room.ReplayBundle;
import com.vallenix.tutor.live.room.RoomBundle;
import com.vallenix.tutor.live.room.RoomHandler;

/**
 * Common access point to one room's data, controller, events, mediator and a room-type-specific
 * delegate of type T.
 */
public interface RoomInterface<T extends RoomState2> extends LifecycleObserver {
    RoomBundle getRoomData();

    /**
     * The room's data under the name most callers use; the same object as getRoomData.
     */
    default RoomBundle getRoomBundle() {
        return getRoomData();
    }

    /**
     * The room's launch info (episode, team, lesson) under the name the modules also use; the same
     * object as getRoomData.
     */
    default RoomBundle getRoomInfo() {
        return getRoomData();
    }

    RoomHandler getRoomController();

    ReplayBundle getRoomEvents();

    ServiceRegistry getMediator();

    T getRoomDelegate();

    /**
     * The room-type-specific delegate under the name most modules use; the same as getRoomDelegate.
     */
    default T getRoom() {
        return getRoomDelegate();
    }

    /**
     * The room's status handler: the room delegate, which answers the room's status (room info,
     * web app, exercise) for the status modules.
     */
    default T getRoomStatusHandler() {
        return getRoomDelegate();
    }

    /**
     * Where the status modules hand the latest room info: the room controller, which passes it on to
     * the room's handlers as a room info message (36).
     */
    default RoomInfoHolder getRoomInfoHolder() {
        final RoomHandler controller = getRoomController();
        return new RoomInfoHolder() {
            @Override
            public void setRoomInfo(IRoomInfo roomInfo) {
                controller.sendRoomInfo(roomInfo);
            }
        };
    }

    interface RoomInfoHolder {
        void setRoomInfo(IRoomInfo roomInfo);
    }
}
