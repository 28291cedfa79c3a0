/*
 * Action strings for broadcasts; the shown intent classes take their action from here.
 * BroadcastIntent implements this interface, so its subclasses can name these constants without
 * qualification.
 */
package com.vallenix.android.common.constant;

/**
 * Broadcast action strings.
 */
public interface FbBroadcastConst {
    String DIALOG_BUTTON_CLICKED = "DIALOG_BUTTON_CLICKED";
    String DIALOG_CANCELED = "DIALOG_CANCELED";
    String KILL_ACTIVITY = "kill.activity";
    String LAST_BLANK_KEY_ENTER = "last.blank.key.enter";
    String UPDATE_VERSION_INFO = "update.version.info";
    String UPDATE_DIALOG_MESSAGE = "update.dialog.message";
    String START_UPDATE_CLIENT = "start.update.client";
    String FORCE_UPDATE = "force.update";
    String UPDATE_THEME = "update.theme";
}
