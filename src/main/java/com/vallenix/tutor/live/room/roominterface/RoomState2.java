package com.vallenix.tutor.live.room.roominterface;

/**
 * 大小班公共接口
 */
public interface RoomState2 {
}
