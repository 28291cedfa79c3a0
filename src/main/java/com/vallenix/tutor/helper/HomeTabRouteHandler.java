/*
 * Handles the "tutor/home/tab" route without opening a fragment. It rebroadcasts the tab_name
 * query value locally as a "switch.home.tab" intent. getHomeTabUrl builds a URI for this route,
 * and getTabFromIntent reads the tab back from the broadcast intent.
 */
package com.vallenix.tutor.helper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bramenia.android.common.helper.LocalBroadcastHelper;
import com.bramenia.android.common.util.ArgumentHelper;
import com.bramenia.android.mediator.infra.app.HomeTab;
import com.bramenia.android.mediator.uri.Navigator;
import com.bramenia.tutor.infra.router.RouteHandler;
import com.bramenia.tutor.infra.router.UriHelper;

import java.util.Locale;

/**
 * 自定义的 tab bar 跳转
 */
@Deprecated
public class HomeTabRouteHandler extends RouteHandler {
    public HomeTabRouteHandler() {
        super(false, UriHelper.buildUris(new String[]{"tutor/home/tab"}));
    }


    public static String getHomeTabUrl(HomeTab tab) {
        return String.format(Locale.getDefault(), "native://%s?%s=%s", "tutor/home/tab",
                "tab_name", tab.getValue());
    }

    public static HomeTab getTabFromIntent(Intent intent) {
        return HomeTab.fromValue(intent.getStringExtra("tab_name"));
    }

    @Override
    public Class<? extends Fragment> getFragmentClass(Uri uri) {
        return null;
    }

    @Override
    public boolean navigate(Navigator navigator, Uri uri, Bundle requestBundle) {
        // Always returns true once the broadcast is sent, whatever tab_name resolves to, so the
        // route counts as handled.
        Bundle bundle = UriHelper.toBundle(uri);
        String tabName = ArgumentHelper.getString(bundle, "tab_name");
        Intent intent = new Intent("switch.home.tab");
        intent.putExtra("tab_name", tabName);
        LocalBroadcastHelper.sendBroadcast(intent);
        return true;
    }
}
