/*
 * Turns a push message into an Intent that opens HomeActivity. When the message carries a native
 * URL, URLs or an exchange key, the Intent also carries the URL array, a resolved keyfrom, the
 * exchange key and the push id as extras. Otherwise it is the bare Intent.
 */
package com.bramenia.tutor.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.bramenia.android.common.util.ArgumentHelper;
import com.bramenia.tutor.activity.HomeActivity;
import com.bramenia.tutor.infra.router.UriHelper;

import java.util.LinkedList;
import java.util.List;

class PushIntentBuilder {
    static Intent buildIntent(Context context, TutorPushMessage message) {
        Intent intent = new Intent(context, HomeActivity.class);

        String nativeUrl = message.getNativeUrl();
        String entryUrlExchangeKey = message.getEntryUrlExchangeKey();
        String[] urls = message.getUrls();

        // The native URL goes first and the urls entries follow in order. This order matters
        // because resolveKeyfrom takes the keyfrom of the earliest URL that has one.
        List<String> protocalUrls = new LinkedList<String>();
        if (!TextUtils.isEmpty(nativeUrl)) {
            protocalUrls.add(nativeUrl);
        }
        if (urls != null) {
            for (String url : urls) {
                protocalUrls.add(url);
            }
        }
        // For example, no nativeUrl, an empty urls array and a null or empty exchange key produce
        // an Intent with no extras.
        if (protocalUrls.isEmpty() && TextUtils.isEmpty(entryUrlExchangeKey)) {
            // 没有url等信息，返回默认值
            return intent;
        }

        String[] uri = new String[protocalUrls.size()];
        protocalUrls.toArray(uri);

        intent.putExtra("uri", uri);
        intent.putExtra("keyfrom", resolveKeyfrom(uri, message));
        intent.putExtra("entry_url_exchange_key", entryUrlExchangeKey);
        intent.putExtra(TutorPushMessage.ARG_PUSH_ID, message.getPushId());

        return intent;
    }

    /**
     * Parses each URL into a Bundle and returns the first keyfrom found. If no URL has one, or the
     * array is empty because only an exchange key exists, it falls back to launchType, which may
     * be null.
     */
    private static String resolveKeyfrom(String[] uris, TutorPushMessage message) {
        for (String url : uris) {
            Bundle args = UriHelper.toBundle(Uri.parse(url));
            String keyfrom = ArgumentHelper.getString(args, "keyfrom");
            if (null != keyfrom) {
                return keyfrom;
            }
        }
        return message.getLaunchType();
    }
}
