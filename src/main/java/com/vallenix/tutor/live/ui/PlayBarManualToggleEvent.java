/*
 * An immutable carrier of one flag, set once in the constructor and read back through isShown by
 * subscribers.
 */
package com.vallenix.tutor.live.ui;

/**
 * Posted on the EventBus when the user toggles the play bar by hand (not when it hides by
 * itself); shown tells whether the bar is now visible.
 */
public class PlayBarManualToggleEvent {

    private final boolean shown;

    public PlayBarManualToggleEvent(boolean shown) {
        this.shown = shown;
    }

    public boolean isShown() {
        return shown;
    }
}
