/*
 * Defines the action strings for the app's broadcasts. BroadcastIntent implements this interface,
 * so its subclasses use these names unqualified, and receivers compare actions by exact string.
 */
package com.vallenix.android.tutorcommon.constant;

public interface FbBroadcastConst {
    String DIALOG_BUTTON_CLICKED = "DIALOG_BUTTON_CLICKED";
    String DIALOG_CANCELED = "DIALOG_CANCELED";

    String UPDATE_THEME = "update.theme";
    String UPDATE_DIALOG_MESSAGE = "update.dialog.message";
    String LAST_BLANK_KEY_ENTER = "last.blank.key.enter";

    String START_UPDATE_CLIENT = "start.update.client";
    String UPDATE_VERSION_INFO = "update.version.info";
    String FORCE_UPDATE = "force.update";

    String KILL_ACTIVITY = "kill.activity";
}
