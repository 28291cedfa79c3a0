/*
 * Logs a systemScreenshot event, tagged with the episode id, whenever the screenshot observer
 * reports a capture between the start and stop lifecycle events. init builds the observer and its
 * listener, onStart registers it and onStop unregisters it. Both lifecycle methods do nothing if
 * init has not run; the reported path is not used.
 */
package com.vallenix.tutor.live.module.sysscreenshot;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.vallenix.tutor.live.common.mvp.BaseRoomP;

public class SysScreenShotPresenter extends BaseRoomP{
    private ScreenShotObserver observer;

    public void init(final Context context, final int episodeId) {
        observer = new ScreenShotObserver(context);
        observer.setListener(new ScreenShotObserver.ScreenShotListener() {
            @Override
            public void onScreenshot(String path) {
                getFrogLogger().withParam("episodeId", episodeId).logEvents("systemScreenshot");
            }

        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (null != observer) {
            observer.register();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        if (null != observer) {
            observer.unregister();
        }
    }
}
