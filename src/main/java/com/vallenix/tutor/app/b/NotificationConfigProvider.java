/*
 * Holds one static Config that supplies the tap intent, large icon and accent colour for
 * notifications; getProvider returns null until setProvider is called.
 */
package com.vallenix.tutor.app.b;

import android.content.Intent;

public class NotificationConfigProvider {
    public interface Config {
        Intent buildIntent(String[] format);
        int getLargeIconResId();
        int getAccentColor();
    }

    private static Config provider;

    public static void setProvider(Config p) {
        provider = p;
    }

    public static Config getProvider() {
        return provider;
    }
}
