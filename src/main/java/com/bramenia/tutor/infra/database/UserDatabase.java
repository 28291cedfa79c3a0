/*
 * Singleton boolean preference store whose slot is the user id reported by the user service.
 */
package com.bramenia.tutor.infra.database;

import com.bramenia.android.mediator.ServiceLocator;
import com.zensazo.android.common.db.prefs.BooleanPrefs;

public class UserDatabase extends BooleanPrefs {

    private static UserDatabase instance;

    public static UserDatabase getInstance() {
        if (instance == null) {
            synchronized (UserDatabase.class) {
                if (instance == null) {
                    instance = new UserDatabase();
                }
            }
        }
        return instance;
    }

    private UserDatabase() {
    }

    @Override
    protected int getSlot() {
        // The id is asked of the user service on every call and not cached, so the slot follows
        // whatever id it returns at that moment.
        return ServiceLocator.getUserService().getUserId();
    }

}
