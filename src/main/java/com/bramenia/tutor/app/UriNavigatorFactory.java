/*
 * Opens a URL by launching HomeActivity through HomeLauncher, with the URL wrapped in a
 * one-element String array under "uri", matching what NotificationConfig builds.
 */
package com.bramenia.tutor.app;

import android.content.Context;
import android.content.Intent;

import com.bramenia.tutor.helper.HomeLauncher;
import com.bramenia.tutor.infra.navigation.NavBarProvider;

public class UriNavigatorFactory {

    public static NavBarProvider.UrlHandler createUriNavigator() {
        return new NavBarProvider.UrlHandler() {
            @Override
            public void openUrl(Context context, String url) {
                Intent intent = new Intent();
                intent.putExtra("uri", new String[]{url});
                HomeLauncher.startHomeActivity(context, intent);
            }
        };
    }
}
