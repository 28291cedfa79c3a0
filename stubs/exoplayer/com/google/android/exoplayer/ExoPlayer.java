/* Stand-in for ExoPlayer v1 (com.google.android.exoplayer r1.5), which no registry serves: only the members the app calls. */
package com.google.android.exoplayer;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The player. The stand-in carries no decoders, so a prepared player reports one error
 * (ExoPlaybackException) to its listeners and plays nothing; position, seek and play-when-ready
 * are kept as set.
 */
public interface ExoPlayer {
    int STATE_IDLE = 1;
    int STATE_PREPARING = 2;
    int STATE_BUFFERING = 3;
    int STATE_READY = 4;
    int STATE_ENDED = 5;
    int TRACK_DISABLED = -1;
    int TRACK_DEFAULT = 0;
    long UNKNOWN_TIME = -1;

    interface Listener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayWhenReadyCommitted();

        void onPlayerError(ExoPlaybackException error);
    }

    interface ExoPlayerComponent {
        void handleMessage(int messageType, Object message) throws ExoPlaybackException;
    }

    final class Factory {
        private Factory() {
        }

        /**
         * The buffer sizes are ignored; in the real player they set how much media must be
         * buffered before playback starts or resumes.
         */
        public static ExoPlayer newInstance(int rendererCount, int minBufferMs, int minRebufferMs) {
            return new NoDecoderPlayer(rendererCount);
        }

        public static ExoPlayer newInstance(int rendererCount) {
            return new NoDecoderPlayer(rendererCount);
        }
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    int getPlaybackState();

    void prepare(TrackRenderer... renderers);

    void setSelectedTrack(int rendererIndex, int trackIndex);

    int getSelectedTrack(int rendererIndex);

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    void seekTo(long positionMs);

    void stop();

    void release();

    void sendMessage(ExoPlayerComponent target, int messageType, Object message);

    void blockingSendMessage(ExoPlayerComponent target, int messageType, Object message);

    long getDuration();

    long getCurrentPosition();

    long getBufferedPosition();

    int getBufferedPercentage();

    /** The stand-in behind Factory.newInstance. */
    final class NoDecoderPlayer implements ExoPlayer {
        private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
        private final int[] selectedTracks;
        /**
         * Events always go to the main thread; the real player posts them to the looper of the
         * thread that created it, when that thread has one.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private int state = STATE_IDLE;
        private boolean playWhenReady;
        private long positionMs;

        NoDecoderPlayer(int rendererCount) {
            selectedTracks = new int[rendererCount];
        }

        @Override
        public void addListener(Listener listener) {
            listeners.add(listener);
        }

        @Override
        public void removeListener(Listener listener) {
            listeners.remove(listener);
        }

        @Override
        public int getPlaybackState() {
            return state;
        }

        @Override
        public void prepare(TrackRenderer... renderers) {
            state = STATE_PREPARING;
            notifyState();
            // Reported after the caller has finished preparing, as the real player reports from
            // its playback thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (state == STATE_IDLE) {
                        return;
                    }
                    state = STATE_IDLE;
                    ExoPlaybackException error = new ExoPlaybackException("no media decoder in this build");
                    for (Listener listener : listeners) {
                        listener.onPlayerError(error);
                    }
                    notifyState();
                }
            });
        }

        @Override
        public void setSelectedTrack(int rendererIndex, int trackIndex) {
            if (rendererIndex >= 0 && rendererIndex < selectedTracks.length) {
                selectedTracks[rendererIndex] = trackIndex;
            }
        }

        @Override
        public int getSelectedTrack(int rendererIndex) {
            return rendererIndex >= 0 && rendererIndex < selectedTracks.length ? selectedTracks[rendererIndex] : TRACK_DISABLED;
        }

        @Override
        public void setPlayWhenReady(boolean playWhenReady) {
            if (this.playWhenReady != playWhenReady) {
                this.playWhenReady = playWhenReady;
                notifyState();
                for (Listener listener : listeners) {
                    listener.onPlayWhenReadyCommitted();
                }
            }
        }

        @Override
        public boolean getPlayWhenReady() {
            return playWhenReady;
        }

        @Override
        public void seekTo(long positionMs) {
            this.positionMs = Math.max(0, positionMs);
        }

        @Override
        public void stop() {
            state = STATE_IDLE;
            notifyState();
        }

        @Override
        public void release() {
            state = STATE_IDLE;
            listeners.clear();
        }

        @Override
        public void sendMessage(ExoPlayerComponent target, int messageType, Object message) {
            try {
                target.handleMessage(messageType, message);
            } catch (ExoPlaybackException e) {
                for (Listener listener : listeners) {
                    listener.onPlayerError(e);
                }
            }
        }

        @Override
        public void blockingSendMessage(ExoPlayerComponent target, int messageType, Object message) {
            sendMessage(target, messageType, message);
        }

        @Override
        public long getDuration() {
            return UNKNOWN_TIME;
        }

        @Override
        public long getCurrentPosition() {
            return positionMs;
        }

        @Override
        public long getBufferedPosition() {
            return UNKNOWN_TIME;
        }

        @Override
        public int getBufferedPercentage() {
            return 0;
        }

        private void notifyState() {
            for (Listener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, state);
            }
        }
    }
}
