/*
 * Defines the broadcast action and extra key for switching home tabs, and maps the tab name
 * carried by such an intent to the view id of the matching tab.
 */
package com.vallenix.tutor.home;

import android.content.Intent;

import com.bramenia.android.mediator.infra.app.HomeTab;
import com.zensazo.tutor.R;

/**
 * The "switch.home.tab" broadcast that the home-tab routes send (HomeTabUri, HomeTabRouteHandler):
 * it carries the tab by its name under "tab_name"; the home screen turns it back into the id of
 * the tab view.
 */
public final class HomeTabChangeEvent {

    public static final String ACTION = "switch.home.tab";
    public static final String KEY_TAB_NAME = "tab_name";

    private HomeTabChangeEvent() {
    }

    /**
     * The id of the home tab view named by the intent; like the home fragments manager, a missing
     * or unknown name stands for the lessons tab.
     */
    public static int getTabId(Intent intent) {
        // A null intent is passed on to HomeTab.fromValue as a null name. The default branch sends
        // every tab other than MY_COURSE and USER_CENTER to the lessons id.
        HomeTab tab = HomeTab.fromValue(intent == null ? null : intent.getStringExtra(KEY_TAB_NAME));
        switch (tab) {
            case MY_COURSE:
                return R.id.tutor_tab_my_courses;
            case USER_CENTER:
                return R.id.tutor_tab_user_center;
            case LESSON:
            default:
                return R.id.tutor_tab_lessons;
        }
    }
}
