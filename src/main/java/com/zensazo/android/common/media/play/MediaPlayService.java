/*
 * Plays a local media file through one MediaPlayer owned by the service and reports events to one
 * PlayEventListener. setDataSource builds a fresh player, passes it the file's descriptor,
 * prepares synchronously and starts it. The player callbacks and the control methods then share
 * state, desiredState and the seek fields. Requests that come before the player is ready, or while
 * a seek is in flight, are stored in desiredState or pendingSeekPosition and replayed from
 * onPrepared and onSeekComplete.
 */
package com.zensazo.android.common.media.play;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;

import com.zensazo.android.common.app.util.Logger;
import com.zensazo.android.common.app.util.SdkUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MediaPlayService extends Service implements
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener,
        MediaPlayControl {

	/**
	 * Lifecycle of the player as this class tracks it; isReady counts PREPARED, PLAYING, PAUSED
	 * and PLAYBACK_COMPLETED as usable.
	 */
	private static enum Status {
		STATE_ERROR, STATE_IDLE, STATE_PREPARING, STATE_PREPARED,
		STATE_PLAYING, STATE_PAUSED, STATE_PLAYBACK_COMPLETED
	};

    public final class PlayerBinder extends Binder {
    	
    }
    
    /**
     * Static, so every instance of the service releases players one after another on the same
     * background thread.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Slack in milliseconds for end-of-playback detection and for accepting forward position
     * updates. A jump larger than this beyond the elapsed time is treated as noise.
     */
    private final int tolerance = 1000;

    private final PlayerBinder binder = new PlayerBinder();

	private MediaPlayer mediaPlayer = null;

	public PlayEventListener listener;

	private Status state = Status.STATE_IDLE;

	/**
	 * What the caller last asked for, as opposed to state; onPrepared and onSeekComplete read it
	 * to start playback once the player can.
	 */
	private Status desiredState = Status.STATE_IDLE;

	private String url;

	private int bufferPercent = 0;
	/**
	 * Cached duration in milliseconds, -1 until getDuration reads a positive value from a ready
	 * player.
	 */
	private int duration = -1;

	/**
	 * Target of the seek running in the player, or -1 when none is.
	 */
	private int seekPosition = -1;

	/**
	 * Seek requested while the player was not ready or was busy seeking, -1 when none; replayed
	 * after prepare or seek completion.
	 */
	private int pendingSeekPosition = -1;
	
	private int position = 0;

	/**
	 * Elapsed realtime when position was last set.
	 */
	private long positionTime = 0;

	public MediaPlayService() {
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public final void setDataSource(String url) throws IOException {
		this.url = url;

		// The old player is released asynchronously, so the field can be replaced at once without
		// waiting for the release.
		releasePlayer();

		Logger.debug(this, "init new MediaPlayer");
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setOnInfoListener(this);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setOnSeekCompleteListener(this);
		mediaPlayer.setOnCompletionListener(this);

		duration = -1;
		bufferPercent = 0;
		seekPosition = -1;
		position = 0;
		pendingSeekPosition = -1;

		state = Status.STATE_IDLE;
		desiredState = Status.STATE_IDLE;

		mediaPlayer.setLooping(false);
		state = Status.STATE_PREPARING;
		Logger.debug(this, "setDataSource & prepareAsync " + url);
		File file = new File(url);
		// The path is opened as a plain file, so url must be a local filesystem path; a missing
		// file throws here before prepare.
		FileInputStream fIn = new FileInputStream(file);
		try {
			mediaPlayer.setDataSource(fIn.getFD());
		} finally {
			// Closed even when setDataSource throws.
			fIn.close();
		}
		// prepare blocks the calling thread until the player can play; start follows at once, and
		// state stays PREPARED.
		mediaPlayer.prepare();
		state = Status.STATE_PREPARED;
		mediaPlayer.start();
	}

	@Override
	public void onDestroy() {
		Logger.trace(this);
		super.onDestroy();
		releasePlayer();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		Logger.debug(this, "on prepared, toSeek=" + pendingSeekPosition + ", duration=" + getDuration());
		state = Status.STATE_PREPARED;
		if (listener != null) {
			listener.onPrepared();
		}
		// A queued seek takes precedence, and playback then resumes from onSeekComplete; a queued
		// seek to 0 is not replayed here.
		if (pendingSeekPosition > 0) {
			seekTo(pendingSeekPosition);
		} else {
		    if (desiredState == Status.STATE_PLAYING) {
		        start();
		    }
		}
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		// Goes on only when a seek was in flight (result -1); a 0 or 1 result returns without
		// clearing seekPosition or notifying the listener.
		if (checkPlaybackFinished() >= 0) {
			return;
		}
		seekPosition = -1;
		// Seeks requested during this one were queued, and only the newest survives; it is issued
		// now and the listener waits for that one.
		if (pendingSeekPosition >= 0) {
			seekTo(pendingSeekPosition);
		} else {
			Logger.debug(this, "on seek complete");
			if (listener != null) {
				listener.onSeekCompleted();
			}

			if (desiredState == Status.STATE_PLAYING && state != desiredState) {
				start();
			}
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Logger.debug(this, "on error " + what + ", extra = " + extra
				+ ", url: " + url);
		state = Status.STATE_ERROR;
		desiredState = Status.STATE_ERROR;
		// Returning true marks the error as handled, so MediaPlayer does not call onCompletion
		// after it.
		return true;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		bufferPercent = percent;
		if (listener != null && desiredState == Status.STATE_PLAYBACK_COMPLETED) {
		}
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
			Logger.debug(this, "buffering start, extra = " + extra);
			if (listener != null) {
			}
		} else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
			Logger.debug(this, "buffering end, extra = " + extra);
			if (listener != null) {
			}
		} else {
			Logger.debug(this, "on info " + what + ", extra = "
					+ extra + ", url: " + url);
		}
		return false;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// A result of 1 means checkPlaybackFinished has already told the listener, so returning
		// here avoids a second onCompleted.
		if (checkPlaybackFinished() == 1) {
			return;
		}
		if (listener != null) {
			listener.onCompleted();
		}
	}

	/**
	 * Returns -1 while a seek is in progress, 1 if playback reached the end, 0 otherwise.
	 */
	private int checkPlaybackFinished() {
		if (seekPosition >= 0) {
			return -1;
		}
		int dur = mediaPlayer.getDuration();
		int pos = position;
		// End is assumed when the last accepted position is within tolerance of the duration: with
		// duration 60000, position 59500 differs by 500 and counts as finished, while position
		// 30000 does not.
		if (dur - pos > tolerance) {
			Logger.debug(this, "receive an unexpected SeekComplete");
		} else {
			Logger.debug(this, "playback finished");
			 if (listener != null) {
			 	listener.onCompleted();
			 }
			mediaPlayer.pause();
			state = Status.STATE_PLAYBACK_COMPLETED;
			desiredState = Status.STATE_PLAYBACK_COMPLETED;
			position = 0;

			return 1;
		}

		return 0;
	}

	@SuppressLint("NewApi")
	private void releasePlayer() {
		if (mediaPlayer != null) {
			AsyncTask<MediaPlayer, Integer, Object> res = new ReleasePlayerTask();
			// Older platforms use AsyncTask's default executor; newer ones release on the shared
			// executor above.
			if (SdkUtils.isPreHoneycomb()) {
				res.execute(mediaPlayer);
			} else {
				res.executeOnExecutor(executor, mediaPlayer);
			}
		}
	}
	
	private final class ReleasePlayerTask extends AsyncTask<MediaPlayer, Integer, Object> {

		@Override
		protected Object doInBackground(MediaPlayer... params) {
			if (params[0] != null) {
				params[0].release();
			}
			return null;
		}
		
	}

	@Override
	public final void setListener(PlayEventListener listener) {
		this.listener = listener;
	}

	@Override
	public void start() {
		Logger.debug(this, "start " + isReady());
		// When not ready, only desiredState is recorded and onPrepared or onSeekComplete starts
		// playback later; the listener's argument tells which case applied.
		if (isReady()) {
			mediaPlayer.start();
			state = Status.STATE_PLAYING;
		}
		desiredState = Status.STATE_PLAYING;
		if (this.listener != null) {
			listener.onStarted(isReady());
		}
	}

	@Override
	public void pause() {
		Logger.trace(this);
		if (this.mediaPlayer != null) {
		    if (this.mediaPlayer.isPlaying()) {
		        this.mediaPlayer.pause();
		        this.state = Status.STATE_PAUSED;
		    }
		}
		// Set even if nothing was playing, so a pending prepare or seek does not start playback
		// afterwards.
		this.desiredState = Status.STATE_PAUSED;
		if (this.listener != null) {
			listener.onPaused();
		}
	}

	@Override
	public int getDuration() {
		if (isReady()) {
			if (duration <= 0) {
				duration = mediaPlayer.getDuration();
			}
		}
		return duration;
	}

	@Override
	public int getCurrentPosition() {
		// During a seek the player is not queried, and position, which seekTo set to the target,
		// is returned.
		int pos = seekPosition;
		if (pos < 0 && isReady()) {
			try {
				pos = mediaPlayer.getCurrentPosition();
			} catch (Exception e) {
				Logger.error(this, "", e);
			}
			// Only forward moves within the elapsed time plus the tolerance are accepted, so a
			// backwards or far-ahead reading from the player is ignored. Example with position 5000
			// set just now: a reading of 5400 is accepted, but 7000 or 4800 is not.
			long now = SystemClock.elapsedRealtime();
			if (pos > position && pos - position < tolerance + (now - positionTime)) {
				position = pos;
				positionTime = now;
			}
		}
		if (duration > 0 && position > duration) {
			return duration;
		}
		return position;
	}

	@Override
	public void seekTo(int msec) {
		if (msec < 0) {
			Logger.debug(this, "seek to " + msec + ", ignore");
			return;
		}

		if (listener!=null) {
			listener.onSeekStarted();
		}
		// Only one seek runs at a time: a request made while another is in flight, or before the
		// player is ready, overwrites pendingSeekPosition and is issued later.
		if (isReady() && seekPosition < 0) {
			Logger.debug(this, "seek to "+ msec);
			seekPosition = msec;
			// position moves to the target at once, with a fresh timestamp, so the forward-only
			// check in getCurrentPosition measures from here.
			position = msec;
			positionTime = SystemClock.elapsedRealtime();
			pendingSeekPosition = -1;

			mediaPlayer.seekTo(msec);
		} else {
			Logger.debug(this, "seek later to " + msec);
			pendingSeekPosition = msec;
		}
	}

	@Override
	public boolean isPlaying() {
		if (isReady()) {
			if (mediaPlayer.isPlaying()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int getBufferPercentage() {
		return bufferPercent;
	}

	@Override
	public boolean canPause() {
		return true;
	}

	@Override
	public boolean canSeekBackward() {
		return false;
	}

	@Override
	public boolean canSeekForward() {
		return false;
	}

	@Override
	public int getAudioSessionId() {
		return 0;
	}

	private boolean isReady() {
		if (mediaPlayer != null 
		        && state != Status.STATE_ERROR
				&& state != Status.STATE_IDLE
				&& state != Status.STATE_PREPARING) {
			return true;
		}
		return false;
	}
}
