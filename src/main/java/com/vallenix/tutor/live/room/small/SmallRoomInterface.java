/*
 * Builds one room's collaborators from an Android Bundle and hands them out unchanged through the
 * getters. The constructor wraps the bundle in a RoomBundle and creates the SmallRoom using that
 * bundle's replay flag. It also creates a fresh RoomMediator, RoomHandler and ReplayBundle. The
 * SmallRoom doubles as the room delegate, and the ON_DESTROY hook releases the RoomHandler.
 */
package com.vallenix.tutor.live.room.small;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.vallenix.tutor.live.mediator.RoomMediator;
import com.vallenix.tutor.live.mediator.ServiceRegistry;
import com.vallenix.tutor.live.room.ReplayBundle;
import com.vallenix.tutor.live.room.RoomBundle;
import com.vallenix.tutor.live.room.RoomHandler;
import com.vallenix.tutor.live.room.roominterface.RoomInterface;
import com.vallenix.tutor.live.room.roominterface.RoomState2;

public class SmallRoomInterface implements RoomInterface {
    private ServiceRegistry mediator;
    private SmallRoom smallRoom;
    private RoomBundle roomData;
    private RoomHandler roomEvents;
    private ReplayBundle roomState;

    public SmallRoomInterface(Bundle bundle) {
        mediator = new RoomMediator();
        roomData = new RoomBundle(bundle);
        smallRoom = new SmallRoom(roomData.isReplayMode());
        roomEvents = new RoomHandler();
        roomState = new ReplayBundle();
    }

    public SmallRoom getSmallRoom() {
        return smallRoom;
    }

    @Override
    public RoomBundle getRoomData() {
        return roomData;
    }

    public boolean isLive() {
        // Only a positive episode id counts as live; an id of 0 or below returns false.
        return roomData.getEpisodeId() > 0;
    }

    @Override
    public RoomHandler getRoomController() {
        return roomEvents;
    }

    /**
     * Runs only if this object is registered as a lifecycle observer. It releases just the
     * RoomHandler, leaving the room, mediator and replay bundle as they are.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        roomEvents.release();
    }

    @Override
    public ReplayBundle getRoomEvents() {
        return roomState;
    }

    @Override
    public RoomState2 getRoomDelegate() {
        return getSmallRoom();
    }

    @Override
    public ServiceRegistry getMediator() {
        return mediator;
    }
}
