/*
 * Maps integer type codes to IUserData classes, so a reader can create the right payload class
 * from a code.
 */
package com.vallenix.tutor.engine.agent.userdata;

import java.util.HashMap;
import java.util.Map;

public class UserDataRegistry {
    private static final Map<Integer, Class<? extends IUserData>> registry =
            new HashMap<Integer, Class<? extends IUserData>>();

    /**
     * Returns null for an unregistered code and also when instantiation fails, for example when a
     * class has no accessible no-argument constructor; the exception is only printed.
     */
    static IUserData createUserData(int type) {
        try {
            Class<? extends IUserData> clazz = registry.get(type);
            if (clazz != null) {
                return (IUserData) clazz.newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Adds the entries to one process-wide map; a code that is already present is replaced by the
     * new class.
     */
    public static void registerTypes(Map<Integer, Class<? extends IUserData>> types) {
        registry.putAll(types);
    }
}
