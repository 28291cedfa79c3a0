package com.vallenix.tutor.helper;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import unnamed.StatusCheckRunnable;
import unnamed.StatusListener;

public final class NetworkStatusCheckHelper {

    public TextView statusView;
    public Handler handler;
    public StatusListener listener;
    /**
     * Milliseconds between status checks; 1000 means one check per second.
     */
    public long checkIntervalMillis;
    public boolean running;
    public Runnable checkRunnable;

    public NetworkStatusCheckHelper(final TextView statusView) {
        // Bound to the main looper so checks can update statusView.
        this.handler = new Handler(Looper.getMainLooper());
        this.checkRunnable = new StatusCheckRunnable(this);
        this.checkIntervalMillis = 1000;
        this.statusView = statusView;
    }

    public enum NetworkStatus {
        stable, unstable, teacherUnstable, unknown;
    }
}
