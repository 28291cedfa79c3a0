/*
 * Empty marker interface with no methods to implement.
 */
package com.vallenix.tutor.live.room.lifecycle;

public interface RoomMarker {
}
