/*
 * Declares the callback through which the presenter hands each message onward.
 */
package com.vallenix.tutor.live.module.cornerstone;

import com.vallenix.tutor.engine.agent.userdata.IUserData;

public interface UserDataHandlers {
    interface UserDataHandler {
        void onUserData(IUserData iUserData);
    }
}
