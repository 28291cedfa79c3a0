/*
 * Bound service whose onBind hands every client the same RecordBinder instance, created together
 * with the service.
 */
package com.zensazo.android.common.media.record;

import android.app.Service;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class VoiceRecordService extends Service {

    public final class RecordBinder extends Binder {
    }

    private final RecordBinder binder = new RecordBinder();

	private MediaRecorder recorder = null;

	private boolean recording = false;

	@Override
    @Nullable
	public IBinder onBind(Intent intent) {
		return binder;
	}
	
	
}
