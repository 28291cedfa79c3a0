/*
 * Lecture variant of the replay service. It supplies a ReplayEngineBinder backed by a
 * LectureEventDispatcher built with a null argument, and its static helpers bind and unbind it.
 */
package com.vallenix.tutor.live.service;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.vallenix.tutor.live.common.log.Logger;
import com.vallenix.tutor.live.engine.ReplayEngineBinder;
import com.vallenix.tutor.live.engine.lecture.LectureEventDispatcher;
import com.vallenix.tutor.live.engine.lecture.userdata.LectureUserData;

public class LectureReplayService extends BaseReplayService<LectureUserData> {
    private Logger logger = Logger.of(this);

    public static void bind(Context context, ServiceConnection serviceConnection) {
        Intent intent = new Intent(context, LectureReplayService.class);
        // Both helpers go through the application context, so the binding is not tied to the
        // caller's lifetime and unbind uses the same context that bound. Flag 1 is
        // BIND_AUTO_CREATE.
        context.getApplicationContext().bindService(intent, serviceConnection, 1);
    }

    public static void unbind(Context context, ServiceConnection serviceConnection) {
        context.getApplicationContext().unbindService(serviceConnection);
    }

    @Override
    protected final ReplayEngineBinder createEngine() {
        return new ReplayEngineBinder<>(this, new LectureEventDispatcher(null));
    }
}
