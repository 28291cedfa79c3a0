/*
 * Plays audio for a web page through the shared media player engine and reports each step back to
 * JavaScript by callback name. prepareAudioContext prepares one engine player per
 * AudioOptionsBean, stores the bean by player id, and gives the page a context id derived from the
 * bean. play, pause and stop take an AudioInfoBean that names that context and may name a sound
 * id. Engine events arrive on one callback, registered with MediaPlayerCallbackDispatcher in the
 * constructor, and are routed by player id to the bean's callback names. release destroys the
 * players, clears every map and unregisters the callback, after which the instance no longer
 * reacts to engine events.
 */
package com.vallenix.tutor.live.module.webapp;

import android.util.Log;
import android.util.SparseArray;

import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.engine.player.DefaultMediaPlayerEngineCallback;
import com.vallenix.tutor.live.engine.player.MediaPlayerCallbackDispatcher;
import com.vallenix.tutor.live.engine.player.MediaPlayerEngineCallback;
import com.vallenix.tutor.live.engine.player.MediaPlayerEngineHelper;
import com.vallenix.tutor.live.module.webapp.jsinterface.JsonBeanJsInterface;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.AudioInfoBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.AudioOptionsBean;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.CollectionUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class WebAppPlayer {
    private static final String TAG = "WebAppPlayer";
    /**
     * Each handler looks the player id up in audioOptionsById and ignores ids this instance did
     * not prepare.
     */
    private MediaPlayerEngineCallback engineCallback;
    /**
     * Held weakly so this player does not keep the JS interface alive. It is replaced on every
     * prepareAudioContext call, so all callbacks go to the most recently given interface.
     */
    private WeakReference<JsonBeanJsInterface> jsInterfaceRef;
    /**
     * There is one flag for all players, and play sets it when it rewinds before starting. The
     * next seek completion from any player while the flag is set clears it and starts that player.
     */
    private boolean playAfterSeek;
    /**
     * Maps a player id to the options whose callback names are used for that player's events.
     */
    private SparseArray<AudioOptionsBean> audioOptionsById = new SparseArray<>();
    /**
     * Holds the context ids handed to the page; an AudioInfoBean is acted on only if its context
     * id is in this set.
     */
    private Set<String> audioContextIds = new HashSet();
    /**
     * Maps a context id to a player id as a decimal string, e.g. "12345" -> "3". It is read by
     * play, pauseOrStop and releaseAllPlayers.
     */
    private Map<String, String> soundIdByContextId = new ConcurrentHashMap();

    public WebAppPlayer() {
        registerEngineCallback();
    }

    private void reset() {
        this.audioContextIds.clear();
        this.soundIdByContextId.clear();
        this.audioOptionsById.clear();
        this.playAfterSeek = false;
        // registerEngineCallback is called only from the constructor, so after this the instance
        // stays unregistered.
        MediaPlayerCallbackDispatcher.getInstance().removeCallback(this.engineCallback);
        this.engineCallback = null;
    }

    private void registerEngineCallback() {
        // The guard keeps one callback object per instance; addCallback below still runs on each
        // call.
        if (this.engineCallback == null) {
            this.engineCallback = new DefaultMediaPlayerEngineCallback() {
                @Override
                public void onPrepared(int playerId) {
                    AudioOptionsBean audioOptions = WebAppPlayer.this.findAudioOptions(playerId);
                    if (audioOptions != null) {
                        Log.i(WebAppPlayer.TAG, "onPrepared: ");
                        // A successful load passes an empty JSON object rather than a sound id.
                        WebAppPlayer.this.invokeJsCallback(audioOptions.onLoad, null, "{}");
                    }
                }

                @Override
                public void onInfo(int playerId, int what, int extra) {
                    Log.i(WebAppPlayer.TAG, "onInfo: " + String.format(Locale.getDefault(), "id = %d, what = %d, extra = %d", Integer.valueOf(playerId), Integer.valueOf(what), Integer.valueOf(extra)));
                }

                @Override
                public void onSeekComplete(int playerId, int seekTime) {
                    Log.i(WebAppPlayer.TAG, "onSeekComplete: playAfterSeek = " + WebAppPlayer.this.playAfterSeek + "seedId" + seekTime);
                    // Seeks issued by stop leave the flag false, so they only rewind the player.
                    if (WebAppPlayer.this.playAfterSeek) {
                        WebAppPlayer.this.playAfterSeek = false;
                        MediaPlayerEngineHelper.start(playerId);
                        AudioOptionsBean audioOptions = WebAppPlayer.this.findAudioOptions(playerId);
                        if (audioOptions != null) {
                            WebAppPlayer.this.invokeJsCallback(audioOptions.onPlay, null, new Sound(String.valueOf(playerId)).toJson());
                        }
                    }
                }

                @Override
                public void onError(int playerId, int what, int extra) {
                    Log.e(WebAppPlayer.TAG, "onError: " + String.format(Locale.getDefault(), "id = %d, what = %d, extra = %d", Integer.valueOf(playerId), Integer.valueOf(what), Integer.valueOf(extra)));
                    AudioOptionsBean audioOptions = WebAppPlayer.this.findAudioOptions(playerId);
                    if (audioOptions != null) {
                        // The error argument is what and extra passed to CollectionUtils.join with
                        // a "," separator.
                        WebAppPlayer.this.invokeJsCallback(audioOptions.onPlayError, CollectionUtils.join(new int[]{what, extra}, ","), new Sound(String.valueOf(playerId)).toJson());
                    }
                }

                @Override
                public void onCompletion(int playerId) {
                    AudioOptionsBean audioOptions = WebAppPlayer.this.findAudioOptions(playerId);
                    if (audioOptions != null) {
                        WebAppPlayer.this.invokeJsCallback(audioOptions.onEnd, null, new Sound(String.valueOf(playerId)).toJson());
                    }
                }

                @Override
                public void onBellEnd(int playerId) {
                }

                @Override
                public void onDecodingOneFrameElapsed(int playerId, int offset) {
                }
            };
        }
        MediaPlayerCallbackDispatcher.getInstance().addCallback(this.engineCallback);
    }

    public void release() {
        // Players must be destroyed before reset, because reset clears soundIdByContextId, which
        // holds their ids.
        releaseAllPlayers();
        reset();
        WeakReference<JsonBeanJsInterface> weakReference = this.jsInterfaceRef;
        if (weakReference != null) {
            // Clearing the referent makes invokeJsCallback skip every later callback; the field
            // itself stays non-null.
            weakReference.clear();
        }
    }

    public void prepareAudioContext(AudioOptionsBean audioOptionsBean, JsonBeanJsInterface jsonBeanJsInterface) {
        if (audioOptionsBean == null || jsonBeanJsInterface == null) {
            return;
        }
        Log.i(TAG, "prepareAudioContext");
        // Assigned before the first invokeJsCallback below, because that method dereferences this
        // field without a null check.
        this.jsInterfaceRef = new WeakReference<>(jsonBeanJsInterface);
        int playerId = MediaPlayerEngineHelper.prepare(audioOptionsBean.url, null);
        // A negative id is reported through onLoadError and nothing is recorded, so the page gets
        // no context id. This also keeps -1 free as resolveSoundId's not-found value.
        if (playerId < 0) {
            invokeJsCallback(audioOptionsBean.onLoadError, "prepareAsync error: return id = " + playerId, "{}");
            return;
        }
        this.audioOptionsById.put(playerId, audioOptionsBean);
        MediaPlayerEngineHelper.setLooping(playerId, audioOptionsBean.loop);
        // The context id is the bean's hashCode in decimal. A second bean with the same hash
        // reuses that id, and its mapping is overwritten with the newer player id, e.g. "12345" ->
        // "3" becomes "12345" -> "4".
        String contextId = String.valueOf(audioOptionsBean.hashCode());
        this.audioContextIds.add(contextId);
        this.soundIdByContextId.put(contextId, String.valueOf(playerId));
        invokeJsCallback(audioOptionsBean.callback, null, new AudioContext(contextId).toJson());
    }

    public void play(AudioInfoBean audioInfoBean) {
        // -1 means the context is unknown or has no player. An explicit soundId that is not
        // numeric makes Integer.valueOf throw NumberFormatException.
        int soundId = resolveSoundId(audioInfoBean);
        if (soundId == -1) {
            return;
        }
        Log.i(TAG, "play: ");
        // The request callback fires with the resolved id before playback starts or the seek is
        // issued.
        invokeJsCallback(audioInfoBean.callback, null, new Sound(String.valueOf(soundId)).toJson());
        // An explicit sound id starts from its current position, and it is not checked against the
        // context's own player.
        if (audioInfoBean.soundId != null) {
            Log.i(TAG, "play: start");
            MediaPlayerEngineHelper.start(soundId);
            AudioOptionsBean audioOptions = findAudioOptions(soundId);
            if (audioOptions != null) {
                invokeJsCallback(audioOptions.onPlay, null, new Sound(String.valueOf(soundId)).toJson());
                return;
            }
            return;
        }
        // Without an explicit sound id, rewind first; playback starts in onSeekComplete.
        this.playAfterSeek = true;
        Log.i(TAG, "play: seekTo");
        MediaPlayerEngineHelper.seekTo(soundId, 0L, 1);
    }

    public void pause(AudioInfoBean audioInfoBean) {
        pauseOrStop(audioInfoBean, false);
    }

    public void stop(AudioInfoBean audioInfoBean) {
        pauseOrStop(audioInfoBean, true);
    }

    /**
     * isStop selects stop (onStop callback plus rewind to 0) over pause (onPause); both pause the
     * engine.
     */
    private void pauseOrStop(AudioInfoBean audioInfoBean, boolean isStop) {
        // An unknown context does nothing and fires no callback; the list holds at most one id.
        if (isValidContext(audioInfoBean)) {
            ArrayList arrayList = new ArrayList();
            if (audioInfoBean.soundId != null) {
                arrayList.add(Integer.valueOf(audioInfoBean.soundId));
            } else {
                // With no sound id, the sound of this context is acted on.
                String soundId = this.soundIdByContextId.get(audioInfoBean.audioContextId);
                if (soundId != null) {
                    arrayList.add(Integer.valueOf(soundId));
                }
            }
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                Integer num = (Integer) it.next();
                MediaPlayerEngineHelper.pause(num.intValue());
                AudioOptionsBean audioOptions = findAudioOptions(num.intValue());
                if (audioOptions != null) {
                    invokeJsCallback(isStop ? audioOptions.onStop : audioOptions.onPause, null, new Sound(String.valueOf(num)).toJson());
                }
                // Stopping also rewinds the sound to the start.
                if (isStop) {
                    MediaPlayerEngineHelper.seekTo(num.intValue(), 0L, 1);
                }
            }
        }
    }

    /**
     * Context ids exist only from prepareAudioContext until release, so calls made before
     * preparing or after release are rejected here.
     */
    private boolean isValidContext(AudioInfoBean audioInfoBean) {
        return audioInfoBean != null && this.audioContextIds.contains(audioInfoBean.audioContextId);
    }

    /**
     * An explicit soundId wins over the context's mapping; e.g. context "12345" mapped to "3",
     * with soundId "7", resolves to 7.
     */
    private int resolveSoundId(AudioInfoBean audioInfoBean) {
        if (isValidContext(audioInfoBean)) {
            if (audioInfoBean.soundId != null) {
                return Integer.valueOf(audioInfoBean.soundId).intValue();
            }
            if (this.soundIdByContextId.containsKey(audioInfoBean.audioContextId)) {
                return Integer.valueOf(this.soundIdByContextId.get(audioInfoBean.audioContextId)).intValue();
            }
            return -1;
        }
        return -1;
    }

    private AudioOptionsBean findAudioOptions(int playerId) {
        // SparseArray.get returns null for ids not prepared through this instance, and every
        // engine handler then skips the event.
        return this.audioOptionsById.get(playerId);
    }

    private void invokeJsCallback(String callback, String error, String param) {
        // Every caller reaches this only after prepareAudioContext has set jsInterfaceRef: play
        // and pauseOrStop need a valid context, and the engine handlers need stored options.
        if (this.jsInterfaceRef.get() != null) {
            Log.i(TAG, "invokeJsCallback: param = " + param);
            this.jsInterfaceRef.get().evalJs(callback, error, param);
        }
    }

    private void releaseAllPlayers() {
        for (String soundId : this.soundIdByContextId.values()) {
            MediaPlayerEngineHelper.destroy(Integer.valueOf(soundId));
        }
    }

    /**
     * JSON payload carrying a player id as a string. It is sent to onPlay, onEnd, onPause, onStop,
     * onPlayError and play's request callback.
     */
    private static class Sound extends BaseData {
        private String id;

        public Sound(String id) {
            this.id = id;
        }

        public String toJson() {
            return GsonHelper.toJson2(this);
        }
    }

    /**
     * JSON payload carrying the context id sent to the prepare callback; isValidContext later
     * checks audioContextId against this value.
     */
    private static class AudioContext extends BaseData {
        private String id;

        public AudioContext(String id) {
            this.id = id;
        }

        public String toJson() {
            return GsonHelper.toJson2(this);
        }
    }
}
