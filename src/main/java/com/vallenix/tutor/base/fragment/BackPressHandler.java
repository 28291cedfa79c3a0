package com.vallenix.tutor.base.fragment;

/**
 * A fragment that wants the back key before its activity: the activity asks it first and goes
 * back itself only when the fragment did not handle the press.
 */
public interface BackPressHandler {

    /**
     * @return whether the press was handled (the activity then does nothing more)
     */
    boolean handleBackPressed();
}
