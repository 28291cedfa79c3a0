package com.vallenix.tutor.live.room.roominterface;

/**
 * The room as one type for modules that serve both the large and the small room: asking
 * {@link RoomInterfaceOwner#getRoomInterface()} for an IRoom gives the room interface without
 * naming the room kind.
 */
public interface IRoom extends RoomState2 {
}
