/*
 * Tutorial variant of the replay service, returning a ReplayEngineBinder backed by a
 * TutorialEventDispatcher built with a null argument; static helpers bind and unbind it.
 */
package com.vallenix.tutor.live.service;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.vallenix.tutor.live.engine.ReplayEngineBinder;
import com.vallenix.tutor.live.engine.TutorialEventDispatcher;
import com.vallenix.tutor.live.engine.tutorial.userdata.TutorialUserData;

public class ReplayService extends BaseReplayService<TutorialUserData> {
    public static void bind(Context context, ServiceConnection serviceConnection) {
        Intent intent = new Intent(context, ReplayService.class);
        // Binds through the application context with BIND_AUTO_CREATE (flag 1); the unbind helper
        // uses that same context, which unbinding requires.
        context.getApplicationContext().bindService(intent, serviceConnection, 1);
    }

    public static void unbind(Context context, ServiceConnection serviceConnection) {
        context.getApplicationContext().unbindService(serviceConnection);
    }

    @Override
    protected final ReplayEngineBinder createEngine() {
        return new ReplayEngineBinder<>(this, new TutorialEventDispatcher(null));
    }
}
