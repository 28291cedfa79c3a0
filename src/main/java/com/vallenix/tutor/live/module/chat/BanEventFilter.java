/*
 * Singleton chat filter that decodes user-data records from a stream and accepts only types 1013,
 * 1031 and 1033. The parseMsg and isUserDataMsg overrides forward the base class's Object-typed
 * hooks to the typed helpers. A decode failure becomes null, which the accept step rejects.
 */
package com.vallenix.tutor.live.module.chat;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.engine.agent.userdata.UserDataSerializer;

import java.io.IOException;
import java.io.InputStream;

public class BanEventFilter extends BaseChatDataFilter {
    private static BanEventFilter instance;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static BanEventFilter getInstance() {
        if (instance == null) {
            synchronized (BanEventFilter.class) {
                if (instance == null) {
                    instance = new BanEventFilter();
                }
            }
        }
        return instance;
    }

    private BanEventFilter() {
    }

    protected IUserData parseUserData(InputStream inputStream) {
        try {
            return UserDataSerializer.readUserData(inputStream);
        } catch (IOException e) {
            return null;
        }
    }

    protected boolean acceptsUserData(IUserData event) {
        if (event == null) {
            return false;
        }

        switch (event.getType()) {
            case 1013:
            case 1031:
            case 1033:
                return true;
            default:
                return false;
        }
    }

    @Override
    protected Object parseMsg(InputStream inputStream) {
        return parseUserData(inputStream);
    }

    @Override
    protected boolean isUserDataMsg(Object event) {
        // Precondition: event must be an IUserData or null, as parseMsg returns; any other object
        // throws ClassCastException here.
        return acceptsUserData((IUserData) event);
    }
}
