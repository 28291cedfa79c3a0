/*
 * Tracks whether any room screen is open through one static counter, raised only when loadManifest
 * accepts and lowered once in onDestroy by the same screen; the per-screen roomOpened flag pairs
 * the two. Setup runs through nested hooks, each defaulting to the next, so a subclass that
 * overrides one without calling super cuts off the rest.
 */
package com.vallenix.tutor.live.common.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.LifecycleObserver;

import com.vallenix.tutor.live.room.roominterface.RoomInterface;
import com.vallenix.tutor.live.room.roominterface.RoomState2;

/**
 * Base of the class room screens (live and replay). After the base onCreate it asks
 * {@link #loadManifest()} whether the room can open; if not, the screen finishes at once. Otherwise
 * {@link #initLiveModules()} runs (the room screens read their room's ids there, then go on to
 * {@link #initRoom()}), and {@link #releaseRoom()} runs once when the screen is destroyed.
 * {@link #isInRoom()} tells whether any room screen is between those two points.
 */
public abstract class RoomActivity extends BaseActivity {

    /**
     * Room screens between initRoom and releaseRoom. Only touched on the main thread.
     */
    private static int openRooms = 0;

    /**
     * True while at least one accepted room screen has not yet reached onDestroy; e.g. a room
     * opened over another brings the counter to 2, and closing one leaves this true.
     */
    public static boolean isInRoom() {
        return openRooms > 0;
    }

    /**
     * Set only on the accepted path, so a screen that finished in onCreate neither lowers the
     * counter nor calls releaseRoom.
     */
    private boolean roomOpened = false;

    private RoomInterface<?> roomInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate has already inflated the layout and run setupViews, so views exist
        // even for a room that is about to be refused.
        super.onCreate(savedInstanceState);
        // A class room keeps the screen on while it is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (!loadManifest()) {
            finish();
            return;
        }
        roomOpened = true;
        // Counted before initLiveModules so isInRoom is already true while the room builds.
        openRooms++;
        initLiveModules();
    }

    /**
     * Whether the room has what it needs to open; by default, that the intent carries the room's
     * extras. Subclasses read their arguments here and call super.
     */
    protected boolean loadManifest() {
        return prepareRoomInterface();
    }

    /**
     * The room screens build their room interface here and call super: the room opens when the
     * intent carries the room's extras.
     */
    protected boolean prepareRoomInterface() {
        Intent intent = getIntent();
        // Any non-null extras bundle counts, even an empty one.
        return intent != null && intent.getExtras() != null;
    }

    /**
     * Runs once, after loadManifest said yes; goes on to {@link #initRoom()}.
     */
    protected void initLiveModules() {
        initRoom();
    }

    /**
     * Builds the room: the screen ratio, the views, the course description, then the presenters.
     */
    protected void initRoom() {
        setupScreenRatio();
        initViews();
        initCourseDesc();
        initPresenters();
    }

    protected void setupScreenRatio() {
    }

    protected void initViews() {
    }

    protected void initCourseDesc() {
    }

    protected void initModules() {
    }

    /**
     * The room screens inject their presenters here first, then call super, which sets up the
     * base modules ({@link #initModules()}) before the screen attaches its own.
     */
    protected void initPresenters() {
        initModules();
    }

    /**
     * Tears the room down; runs once, from onDestroy, for a room that initRoom built.
     */
    protected void releaseRoom() {
        releaseResources();
    }

    protected void releaseResources() {
    }

    /**
     * The root of the room's layout.
     */
    public View getContentRoot() {
        return getRootView();
    }

    public Activity getActivityContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // finish() from onCreate still leads here, so this flag decides whether there is anything
        // to undo.
        if (roomOpened) {
            roomOpened = false;
            openRooms--;
            releaseRoom();
        }
        super.onDestroy();
    }

    public void setRoomInterface(RoomInterface<?> roomInterface) {
        this.roomInterface = roomInterface;
    }

    @SuppressWarnings("unchecked")
    public <T extends RoomState2> RoomInterface<T> getRoomInterface() {
        // Unchecked: the caller picks T, and a wrong choice shows up as ClassCastException only
        // when a state is used; null until setRoomInterface has run.
        return (RoomInterface<T>) roomInterface;
    }

    /**
     * Components injected into the room follow the screen's lifecycle.
     */
    public void addLifecycleComponent(LifecycleObserver component) {
        // Same registration as addLifecycleObserver; the observer then receives events from the
        // screen's current state on.
        getLifecycle().addObserver(component);
    }

    public void addLifecycleObserver(LifecycleObserver observer) {
        getLifecycle().addObserver(observer);
    }

    /**
     * Leaves the room with the given result for the screen that opened it.
     */
    public void finish(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }

    public void finishWithResult(int resultCode, Intent data) {
        finish(resultCode, data);
    }
}
