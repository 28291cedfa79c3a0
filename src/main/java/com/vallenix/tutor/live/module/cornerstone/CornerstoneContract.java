package com.vallenix.tutor.live.module.cornerstone;

/**
 * Roles that a module presenter takes towards the room's cornerstone: each one receives every
 * part of user data after the room model has been updated with it. They all extend
 * {@link UserDataHandlers.UserDataHandler}, so the room injector registers a presenter that takes
 * any of them with the cornerstone container.
 */
public interface CornerstoneContract {

    /**
     * A presenter that handles the room's user data.
     */
    interface UserDataHandler extends UserDataHandlers.UserDataHandler {
    }

    /**
     * A module presenter driven by the cornerstone.
     */
    interface Presenter extends UserDataHandler {
    }

    /**
     * A presenter that follows the room's life through its user data.
     */
    interface CornerstoneLifecycleListener extends UserDataHandler {
    }

    /**
     * A chat-side presenter (rewards, ranks) that reacts to the room's user data.
     */
    interface ChatPresenterContract extends UserDataHandler {
    }
}
