/*
 * One cached NetworkType, filled lazily on first read and replaced on each refresh, backs both
 * getters; isConnected instead queries the given context each time and ignores the cache.
 */
package com.vallenix.tutor.live.common.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.vallenix.tutor.live.common.LiveCommonSupports;

/**
 * The network the live room runs on: its kind ("wifi", "4G", "offline", ...) and status code as in
 * {@link NetworkType}, read from the active network and cached until {@link #refreshNetworkInfo()}
 * (which the connectivity receiver calls on every change).
 */
public class NetworkHelper {

    /** Told when the device's connectivity changes. */
    public interface OnNetworkChangeListener {
        void onNetworkChanged();
    }

    /**
     * volatile so a refresh on the receiver's thread is seen by readers on other threads; null
     * means never read yet.
     */
    private static volatile NetworkType networkType;

    private NetworkHelper() {
    }

    /** Reads the active network again (the app context comes from {@link LiveCommonSupports}). */
    public static void refreshNetworkInfo() {
        // Throws IllegalStateException from LiveCommonSupports when no provider is set, so the
        // first getter call fails too before setup.
        ConnectivityManager cm = (ConnectivityManager) LiveCommonSupports.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        NetworkType type;
        // A network that exists but isn't connected yet counts as offline.
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                type = NetworkType.WIFI;
            } else if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
                type = NetworkType.ETHERNET;
            } else {
                // Any connected type other than Wi-Fi and ethernet, e.g. mobile, is classed by its
                // subtype.
                type = NetworkHelper2.networkTypeFromSubtype(info.getSubtype());
            }
        } else {
            type = NetworkType.OFFLINE;
        }
        // Stored as one write, so readers see the old type or the new one, never a mix.
        networkType = type;
        NetworkHelper2.refreshNetworkType();
    }

    private static NetworkType current() {
        // Two threads may both see null and both refresh; each stores a full type, so the later
        // write wins.
        if (networkType == null) {
            refreshNetworkInfo();
        }
        return networkType;
    }

    /** The kind of the current network, e.g. "wifi", "4G" or "offline". */
    public static String getCurrentNetwork() {
        return current().getDes();
    }

    /** The status code of the current network (0 offline or unknown, 1 Wi-Fi, 2-4 cellular, 5 ethernet). */
    public static int getNetworkType() {
        return current().getStatus();
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkHelper2.isNetworkAvailable(context);
    }

    /** Whether the active network is of the given ConnectivityManager type and connected. */
    public static boolean isConnected(Context context, int type) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // E.g. TYPE_WIFI while on mobile data gives false, as does a Wi-Fi network still
        // connecting.
        return info != null && info.getType() == type && info.isConnected();
    }

    /**
     * Registers a receiver of connectivity changes that refreshes the cached network and then tells
     * the listener; unregister the returned receiver when done.
     */
    public static BroadcastReceiver registerNetworkChangeListener(Context context, OnNetworkChangeListener listener) {
        BroadcastReceiver receiver = new NetworkChangeReceiver(listener);
        // Registered on the context given, so it must be unregistered on that same context; the
        // connectivity broadcast is sticky, so onReceive runs once soon after registering.
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        return receiver;
    }
}
