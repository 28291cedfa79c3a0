package com.vallenix.tutor.live.room.roominterface;

import com.vallenix.tutor.live.common.interfaces.UnProguard;

/**
 * 标记实现类中持有RoomInterface
 *
 */

public interface RoomInterfaceOwner extends UnProguard {
    <T extends RoomState2> RoomInterface<T> getRoomInterface();

    <T extends RoomState2> void inject(RoomInterface<T> roomInterface);
}
