/*
 * Plays a video on a TextureView and serves as both a MediaController control target and a
 * TutorPlayerView. A MediaPlayer is opened only when a content URI and a surface both exist, so
 * setContentUri, requestPlayback and the surface-available callback each try to open it, and the
 * last of them succeeds. The player prepares asynchronously. state tracks where the player
 * actually is, while targetState and playRequested record what callers asked for; onPrepared then
 * applies any saved seek position and starts playback when the target is PLAYING. Completion,
 * errors and surface destruction each release the player and audio focus and update the attached
 * controller.
 */
package com.vallenix.tutor.ui.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.widget.MediaController;

import java.io.IOException;

public class MediaPlayerView extends ResizableTextureView implements MediaController.MediaPlayerControl, TutorPlayerView
{
	static final String TAG = MediaPlayerView.class.getSimpleName();

	private static final int STATE_ERROR = -1;
	private static final int STATE_IDLE = 0;
	private static final int STATE_PREPARING = 1;
	private static final int STATE_PREPARED = 2;
	private static final int STATE_PLAYING = 3;
	private static final int STATE_PAUSED = 4;

	private final Context context;

	private Uri contentUri;
	/**
	 * Milliseconds to seek to once the player becomes playable; 0 means no pending seek.
	 */
	int savedPosition;

	/**
	 * state is the player's real state, and targetState is the state callers want; a start or
	 * pause made before preparation only changes targetState.
	 */
	int state = STATE_IDLE;
	int targetState = STATE_IDLE;

	private MediaPlayer mediaPlayer = null;
	TutorMediaController mediaController;

	int bufferPercentage;
	Surface surface;

	/**
	 * Set by requestPlayback and cleared by releasePlayer or by onPrepared once it has acted on
	 * it.
	 */
	boolean playRequested;
	boolean surfaceAvailable = false;

	public MediaPlayerView(Context context)
	{
		this(context, null);
	}

	public MediaPlayerView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public MediaPlayerView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		// The listener is attached in the constructor so that openMediaPlayer runs as soon as the
		// surface appears.
		setSurfaceTextureListener(surfaceTextureListener);

		this.context = getContext();

		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
		state = STATE_IDLE;
		targetState = STATE_IDLE;
	}

	@Override
	public void setContentUri(@NonNull String uri)
	{
		Uri newUri = Uri.parse(uri);
		// A different URI resets the saved position and the controller's progress, while the same
		// URI keeps savedPosition; in both cases the player is reopened.
		if (contentUri == null || contentUri.compareTo(newUri) != 0)
		{
			savedPosition = 0;
			if (mediaController != null)
			{
				mediaController.resetProgress();
			}
		}
		contentUri = newUri;
		openMediaPlayer();
	}

	@Override
	public void setMediaController(@NonNull TutorMediaController controller)
	{
		if (mediaController != null)
		{
			mediaController.hide();
		}
		mediaController = controller;
		mediaController.setMediaPlayer(this);
		updateControllerState();
	}

	@Override
	public final void requestPlayback(boolean autoPlay)
	{
		// With autoPlay false, targetState is left unchanged, so onPrepared applies only the saved
		// seek unless something else already set the target to PLAYING.
		playRequested = true;
		if (autoPlay)
		{
			targetState = STATE_PLAYING;
		}
		openMediaPlayer();
	}

	@Override
	public final void stopPlayback()
	{
		releasePlayer(false);
	}

	@Override
	public final void seekToPosition(int msec)
	{
		seekTo(msec);
	}

	/**
	 * Opens the player once we have contentUri and the surface(TextureView) is available, requesting audio focus
	 */
	final void openMediaPlayer()
	{
		if (contentUri == null || !surfaceAvailable)
		{
			// not ready for playback(open the player) just yet
			return;
		}

		// releasePlayer always clears playRequested, so the flag is saved and restored around the
		// release of the previous player.
		boolean requested = playRequested;
		releasePlayer(false);
		playRequested = requested;

		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

		bufferPercentage = 0;
		try
		{
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setOnPreparedListener(preparedListener);
			mediaPlayer.setOnVideoSizeChangedListener(videoSizeChangedListener);
			mediaPlayer.setOnCompletionListener(completionListener);
			mediaPlayer.setOnErrorListener(errorListener);
			mediaPlayer.setOnBufferingUpdateListener(bufferingUpdateListener);
			mediaPlayer.setOnInfoListener(infoListener);

			mediaPlayer.setDataSource(context, contentUri);
			mediaPlayer.setSurface(surface);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.prepareAsync();

			// Playback and seeks stay deferred until preparedListener moves state to PREPARED.
			state = STATE_PREPARING;
			if (mediaController != null)
			{
				mediaController.setPlaybackState(2);
			}
			updateControllerState();
		}
		catch (IOException | IllegalArgumentException e)
		{
			new StringBuilder("Unable to open content: ").append(contentUri);
			// On an open failure, both states become ERROR and the error listener releases the
			// player and notifies the controller, the same path as a runtime error.
			state = STATE_ERROR;
			targetState = STATE_ERROR;
			errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		}
	}

	/**
	 * Enables the controller only while the player is in a playable state
	 */
	private void updateControllerState()
	{
		if (mediaPlayer != null && mediaController != null)
		{
			mediaController.setEnabled(isPlayable());
		}
	}

	final boolean isTargetPlaying()
	{
		return targetState == STATE_PLAYING;
	}

	/**
	 * Release mediaPlayer, abandon audio focus
	 */
	final void releasePlayer(boolean clearTargetState)
	{
		// Only an existing player is reset, released and made to give up audio focus, but
		// playRequested is cleared even when there is no player.
		if (mediaPlayer != null)
		{
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
			state = STATE_IDLE;
			// Only the surface-destroyed path passes true; the other callers keep targetState, so
			// a later reopen still knows whether playback was wanted.
			if (clearTargetState)
			{
				targetState = STATE_IDLE;
			}
			AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			audioManager.abandonAudioFocus(null);
		}
		playRequested = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		// Touches toggle the controller only while the player is playable, and returning false
		// leaves the event unconsumed.
		if (isPlayable() && mediaController != null)
		{
			if (mediaController.isShowing())
			{
				mediaController.hide();
			}
			else
			{
				mediaController.show();
			}
		}

		return false;
	}

	@Override
	public void start()
	{
		if (isPlayable())
		{
			mediaPlayer.start();

			state = STATE_PLAYING;
			if (mediaController != null)
			{
				mediaController.setPlaybackState(4);
			}
		}
		// The target is recorded even when the player is not playable yet, so onPrepared starts
		// playback later.
		targetState = STATE_PLAYING;
	}

	@Override
	public void pause()
	{
		// Captured before pausing; when the player is not playable, getCurrentPosition gives 0,
		// which clears any pending seek.
		savedPosition = getCurrentPosition();
		if (isPlayable() && mediaPlayer.isPlaying())
		{
			mediaPlayer.pause();

			state = STATE_PAUSED;
		}
		targetState = STATE_PAUSED;
	}

	static void doNothing()
	{

	}

	@Override
	public int getDuration()
	{
		// Reports -1 as the duration until the player is prepared.
		return isPlayable() ? mediaPlayer.getDuration() : -1;
	}

	@Override
	public int getCurrentPosition()
	{
		return isPlayable() ? mediaPlayer.getCurrentPosition() : 0;
	}

	@Override
	public void seekTo(int msec)
	{
		// Example: seekTo(5000) during PREPARING stores 5000, and onPrepared later seeks there;
		// once the player is playable, the seek runs at once and the stored value resets to 0.
		if (isPlayable())
		{
			mediaPlayer.seekTo(msec);
			savedPosition = 0;
		}
		else
		{
			// cannot seek to msec right now, save it for now.
			savedPosition = msec;
		}
	}

	@Override
	public boolean isPlaying()
	{
		return isPlayable() && mediaPlayer.isPlaying();
	}

	@Override
	public int getBufferPercentage()
	{
		return mediaPlayer != null ? bufferPercentage : 0;
	}

	@Override
	public boolean canPause()
	{
		return true;
	}

	@Override
	public boolean canSeekBackward()
	{
		return true;
	}

	@Override
	public boolean canSeekForward()
	{
		return true;
	}

	@Override
	public int getAudioSessionId()
	{
		return 0;
	}

	private boolean isPlayable()
	{
		// Playable means a live player in the PREPARED, PLAYING or PAUSED state.
		return mediaPlayer != null
				&& state != STATE_ERROR
				&& state != STATE_IDLE
				&& state != STATE_PREPARING;
	}

	private TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener()
	{

		@Override
		public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height)
		{
			surfaceAvailable = true;
			// Wraps the texture in a Surface, which openMediaPlayer hands to the player.
			surface = new Surface(surfaceTexture);
			openMediaPlayer();
		}

		@Override
		public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height)
		{
		}

		@Override
		public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture)
		{
			surfaceAvailable = false;
			// Passing true clears targetState, so playback does not auto-start when a new surface
			// appears.
			releasePlayer(true);
			if (surface != null)
			{
				surface.release();
				surface = null;
			}
			// Returning true lets the TextureView release the SurfaceTexture.
			return true;
		}

		@Override
		public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture)
		{
		}
	};

	private MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener()
	{
		@Override
		public boolean onInfo(MediaPlayer mp, int what, int extra)
		{
			// The first rendered video frame switches the controller to playing; returning false
			// marks the info as not handled.
			if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START)
			{
				if (mediaController != null)
				{
					mediaController.setPlaybackState(PlaybackStateCompat.STATE_PLAYING);
				}
			}
			return false;
		}
	};

	private MediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener()
	{
		@Override
		public void onVideoSizeChanged(MediaPlayer mp, int width, int height)
		{
			setVideoSize(width, height);
		}
	};

	private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener()
	{
		@Override
		public void onPrepared(MediaPlayer mp)
		{
			state = STATE_PREPARED;

			if (mediaController != null)
			{
				mediaController.setEnabled(true);
			}

			int videoWidth = mp.getVideoWidth();
			int videoHeight = mp.getVideoHeight();

			// The seek and auto-start run only when the source reports non-zero video dimensions;
			// otherwise playRequested stays set.
			if (videoWidth != 0 && videoHeight != 0)
			{
				setVideoSize(videoWidth, videoHeight);
				if (playRequested)
				{
					// start playing if it was requested before the player was ready.
					if (savedPosition != 0)
					{
						seekTo(savedPosition);
					}
					if (isTargetPlaying())
					{
						start();

						if (mediaController != null)
						{
							mediaController.show();
						}
					}
					playRequested = false;
				}
			}
		}
	};

	private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener()
	{
		@Override
		public void onCompletion(MediaPlayer mp)
		{
			// After this, releasePlayer resets state to IDLE but keeps targetState as PAUSED.
			state = STATE_PAUSED;
			targetState = STATE_PAUSED;

			if (mediaController != null)
			{
				mediaController.setPlaybackState(PlaybackStateCompat.STATE_STOPPED);
			}

			releasePlayer(false);
		}
	};

	private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener()
	{
		@Override
		public boolean onError(MediaPlayer mp, int what, int extra)
		{
			state = STATE_ERROR;
			targetState = STATE_ERROR;

			if (mediaController != null)
			{
				mediaController.setPlaybackState(PlaybackStateCompat.STATE_ERROR);
			}

			releasePlayer(false);

			// Returning true marks the error as handled, so MediaPlayer does not also call the
			// completion listener.
			return true;
		}
	};

	private MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener()
	{
		@Override
		public void onBufferingUpdate(MediaPlayer mp, int percent)
		{
			// Stored as reported by the player; it is reset to 0 on each open, and
			// getBufferPercentage returns 0 while there is no player.
			bufferPercentage = percent;
		}
	};
}
