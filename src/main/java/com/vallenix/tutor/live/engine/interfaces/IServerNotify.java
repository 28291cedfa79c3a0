/*
 * Server notice exposing a message text, a destroy-room flag and a destroy-room wait value.
 */
package com.vallenix.tutor.live.engine.interfaces;

import com.vallenix.tutor.live.common.interfaces.UnProguard;

public interface IServerNotify extends UnProguard
{
    String getMessage();

    boolean isDestroyRoomNotify();

    long getDestroyRoomWait();
}
