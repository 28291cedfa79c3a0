/*
 * When no LoginState has been set, getProvider builds a new default on every call rather than
 * keeping one, and setting null brings the default back.
 */
package com.vallenix.tutor.app.b;

import com.vallenix.tutor.eyeshield.EyeShield;

/**
 * Holds the user state provider, falling back to a default one when none is set.
 */
public class UserStateProvider {
    public interface LoginState {
        boolean isNightModeEnabled();
        boolean isForcedOff();
    }

    private static LoginState provider;

    public static void setProvider(LoginState p) {
        provider = p;
    }

    public static LoginState getProvider() {
        return provider != null ? provider : createDefaultProvider();
    }

    public static LoginState createDefaultProvider() {
        return new LoginState() {
            @Override
            public boolean isNightModeEnabled() {
                return EyeShield.isEnabled();
            }

            @Override
            public boolean isForcedOff() {
                // With the default provider, NightModeHelper always removes its mask, since it
                // keeps one only when this returns true.
                return false;
            }
        };
    }
}
