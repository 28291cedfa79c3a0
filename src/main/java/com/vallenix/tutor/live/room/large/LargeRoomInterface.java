/*
 * Bundles the per-room objects for a large-class room behind RoomInterface: the parsed launch
 * arguments, a room delegate built from their replay flag, a room controller, a replay event
 * holder and a mediator registry. Each getter returns the same instance that was created once.
 * When this object is registered as a lifecycle observer, the controller is released as its owner
 * is destroyed.
 */
package com.vallenix.tutor.live.room.large;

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

public class LargeRoomInterface implements RoomInterface {

    private BaseLargeRoom largeRoom;
    private RoomMediator mediator = new RoomMediator();
    private RoomBundle roomData;
    private RoomHandler controller;
    private ReplayBundle events;

    public LargeRoomInterface(Bundle args) {
        this.roomData = new RoomBundle(args);
        // The replay flag is read from the parsed bundle, so roomData must be assigned before the
        // room delegate is built.
        this.largeRoom = new BaseLargeRoom(roomData.isReplayMode());
        this.controller = new RoomHandler();
        this.events = new ReplayBundle();
    }

    public BaseLargeRoom getLargeRoom() {
        return largeRoom;
    }

    @Override
    public RoomState2 getRoomDelegate() {
        return getLargeRoom();
    }

    @Override
    public RoomBundle getRoomData() {
        return roomData;
    }

    public boolean hasOnlineStudents() {
        // Any positive episode id counts as having online students, while zero or a negative id
        // does not.
        return roomData.getEpisodeId() > 0;
    }

    @Override
    public RoomHandler getRoomController() {
        return controller;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        controller.release();
    }

    @Override
    public ReplayBundle getRoomEvents() {
        return events;
    }

    @Override
    public ServiceRegistry getMediator() {
        return mediator;
    }
}
