/*
 * Bridges calls from the web page's JavaScript into native code. Each @JavascriptInterface method
 * parses its JSON argument into a bean with parseBean, then either answers at once through evalJs
 * on the bean's callback or wraps the work in a Runnable passed to run. UI-style requests (events,
 * toasts, dialogs, page loads, stroke page and forum toggles, event registration) go to a
 * WebAppApiDelegate set through setWebAppApiDelegate; while it is null they are dropped, though
 * emit still acknowledges. Audio calls share one lazily created WebAppPlayer whose maps link audio
 * context ids to engine sound ids, so createAudioContext must come before playing by context id.
 * Every JavaScript entry point returns early while isDisabled() is true.
 */
package com.vallenix.tutor.live.module.webapp.jsinterface;

import android.webkit.JavascriptInterface;

import com.vallenix.tutor.live.engine.player.AudioPlayerEngine;
import com.vallenix.tutor.live.jsinterface.IJavascriptInterface;
import com.vallenix.tutor.live.jsinterface.LiveWebViewInterface;
import com.vallenix.tutor.live.jsinterface.bean.LiveBaseBean;
import com.vallenix.tutor.live.jsinterface.plugin.database.KeyValue;
import com.vallenix.tutor.live.jsinterface.webappdata.RoomInfoBean;
import com.vallenix.tutor.live.module.webapp.WebAppPlayer;
import com.vallenix.tutor.live.module.webapp.jsinterface.delegate.WebAppApiDelegate;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.AudioInfoBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.AudioOptionsBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.DeleteValueBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.DialogBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.EventBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.ForumEnableBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.GetValueBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.H5Bean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.H5WebAppBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.PutValueBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.RegisterEventBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.RequestBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.StrokePageVisibleBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.SupportedApiBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.TableBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.TimeStampBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.ToastBean;

import java.lang.ref.WeakReference;
import java.util.List;

public class WebAppInterface extends LiveWebViewInterface implements IJavascriptInterface {

    /**
     * Receiver for the UI-facing calls. It is read inside the runnables, so setting it to null
     * also stops forwarding of work that is scheduled but has not yet run.
     */
    private WebAppApiDelegate webAppApiDelegate;

    public void setWebAppApiDelegate(WebAppApiDelegate webAppApiDelegate) {
        this.webAppApiDelegate = webAppApiDelegate;
    }

    /**
     * Unlike the other delegate-forwarding methods, this one also acknowledges the page through
     * end(bean) right after scheduling. The JavaScript callback therefore gets "{}" without
     * waiting for the delegate to handle the event. A null bean from unparseable JSON is still
     * scheduled, but end skips it.
     */
    @JavascriptInterface
    public void emit(String json) {
        if (isDisabled()) {
            return;
        }
        final EventBean bean = parseBean(json, EventBean.class, false);
        run(new Runnable() {
            @Override
            public void run() {
                // Disabled state is checked again here because the interface may become disabled
                // between scheduling and the moment run executes the task.
                if (webAppApiDelegate != null && !isDisabled()) {
                    webAppApiDelegate.onEvent(bean);
                }
            }
        });
        end(bean);
    }

    @JavascriptInterface
    public void toggleStrokePageVisible(String json) {
        if (isDisabled()) {
            return;
        }
        final StrokePageVisibleBean bean = parseBean(json, StrokePageVisibleBean.class, false);
        run(new Runnable() {
            @Override
            public void run() {
                if (webAppApiDelegate != null && !isDisabled()) {
                    webAppApiDelegate.onStrokePageVisible(bean);
                }
            }
        });
    }

    @JavascriptInterface
    public void toggleForumEnabled(String json) {
        if (isDisabled()) {
            return;
        }
        final ForumEnableBean bean = parseBean(json, ForumEnableBean.class, false);
        run(new Runnable() {
            @Override
            public void run() {
                if (webAppApiDelegate != null && !isDisabled()) {
                    webAppApiDelegate.onForumEnabled(bean);
                }
            }
        });
    }

    /**
     * The bean performs the request itself and reports back through ResultCallback, whose error
     * and result go straight to the page's callback. The delegate takes no part in this.
     */
    @JavascriptInterface
    public void request(String json) {
        if (isDisabled()) {
            return;
        }
        final RequestBean bean = parseBean(json, RequestBean.class, false);
        if (bean != null) {
            bean.handleRequest(new RequestBean.ResultCallback() {
                @Override
                public void onResult(String error, String result) {
                    evalJs(bean.callback, error, result);
                }
            });
        }
        run(new Runnable() {
            @Override
            public void run() {
                if (webAppApiDelegate != null && !isDisabled()) {
                    // nothing is forwarded to the delegate for requests
                }
            }
        });
    }

    @JavascriptInterface
    public void toast(String json) {
        if (isDisabled()) {
            return;
        }
        final ToastBean bean = parseBean(json, ToastBean.class, false);
        run(new Runnable() {
            @Override
            public void run() {
                if (webAppApiDelegate != null && !isDisabled()) {
                    webAppApiDelegate.onToast(bean);
                }
            }
        });
    }

    @JavascriptInterface
    public void loadH5(String json) {
        if (isDisabled()) {
            return;
        }
        final H5Bean bean = parseBean(json, H5Bean.class, false);
        run(new Runnable() {
            @Override
            public void run() {
                if (webAppApiDelegate != null && !isDisabled()) {
                    webAppApiDelegate.onLoadH5(bean);
                }
            }
        });
    }

    @JavascriptInterface
    public void loadH5WebApp(String json) {
        if (isDisabled()) {
            return;
        }
        final H5WebAppBean bean = parseBean(json, H5WebAppBean.class, false);
        run(new Runnable() {
            @Override
            public void run() {
                if (webAppApiDelegate != null && !isDisabled()) {
                    webAppApiDelegate.onLoadH5WebApp(bean);
                }
            }
        });
    }

    /**
     * Answers synchronously, using the room taken from the delegate. While no delegate is set, no
     * callback is sent at all. The built JSON reaches the page only when the bean parsed, since
     * its callback name is needed.
     */
    @JavascriptInterface
    public void getRoomInfo(String json) {
        if (webAppApiDelegate == null || isDisabled()) {
            return;
        }

        RoomInfoBean bean = parseBean(json, RoomInfoBean.class, false);
        String roomInfoJson = RoomInfoBean.getRoomInfo(bean, webAppApiDelegate.getRoom());
        if (bean != null) {
            evalJs(bean.callback, null, roomInfoJson);
        }
    }

    /**
     * 音频API
     */
    private WebAppPlayer webAppPlayer;

    /**
     * Creates the single player on first use. After destroy or finalRelease set the field back to
     * null, the next audio call builds a fresh player with empty maps.
     */
    private WebAppPlayer getWebAppPlayer() {
        if (webAppPlayer == null) {
            webAppPlayer = new WebAppPlayer();
        }
        return webAppPlayer;
    }

    /**
     * Prepares a sound in AudioPlayerEngine and registers a context for it. A negative id from
     * prepareAsync is reported through onLoadError and nothing is stored. On success, the options
     * are kept per sound id for the later onPlay callback and looping is applied. A context id
     * made from the bean's hashCode is then mapped to the sound id, both as strings. For example,
     * hashCode 12345 with sound id 7 stores "12345" -> "7" and returns a context with id "12345".
     */
    @JavascriptInterface
    public void createAudioContext(String json) {
        if (isDisabled()) {
            return;
        }
        final AudioOptionsBean bean = parseBean(json, AudioOptionsBean.class, false);
        if (bean != null) {
            run(new Runnable() {
                @Override
                public void run() {
                    WebAppPlayer player = getWebAppPlayer();
                    WebAppInterface webInterface = WebAppInterface.this;
                    if (bean != null && webInterface != null) {
                        // The player holds only a weak reference back to this interface, so it
                        // does not keep the interface reachable.
                        player.interfaceRef = new WeakReference<>(webInterface);
                        int soundId = AudioPlayerEngine.prepareAsync(bean.url, null);
                        if (soundId < 0) {
                            player.callbackJs(bean.onLoadError, "prepareAsync error: return id = " + soundId, "{}");
                            return;
                        }
                        player.soundOptions.put(soundId, bean);
                        AudioPlayerEngine.setLooping(soundId, bean.loop);
                        String contextId = String.valueOf(bean.hashCode());
                        player.audioContextIds.add(contextId);
                        player.contextSoundIds.put(contextId, String.valueOf(soundId));
                        player.callbackJs(bean.callback, null, new WebAppPlayer.AudioContext(contextId).toJson());
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void playAudio(String json) {
        if (isDisabled()) {
            return;
        }
        final AudioInfoBean bean = parseBean(json, AudioInfoBean.class, false);
        if (bean != null) {
            run(new Runnable() {
                @Override
                public void run() {
                    WebAppPlayer player = getWebAppPlayer();
                    int soundId;
                    // Resolves the engine sound id. An explicit soundId wins; otherwise the audio
                    // context id is looked up in contextSoundIds. Failed validation or an unknown
                    // context gives -1, and then nothing plays and no callback is sent. For
                    // example, soundId "3" resumes sound 3, while audioContextId "12345" mapped to
                    // "7" plays sound 7.
                    if (player.checkAudioInfo(bean)) {
                        if (bean.soundId != null) {
                            soundId = Integer.valueOf(bean.soundId);
                        } else if (player.contextSoundIds.containsKey(bean.audioContextId)) {
                            soundId = Integer.valueOf(player.contextSoundIds.get(bean.audioContextId));
                        } else {
                            soundId = -1;
                        }
                    } else {
                        soundId = -1;
                    }
                    if (soundId != -1) {
                        // The page's callback receives the sound id before playback starts, on
                        // both the context path and the explicit-id path.
                        player.callbackJs(bean.callback, null, new WebAppPlayer.Sound(String.valueOf(soundId)).toJson());
                        if (bean.soundId == null) {
                            // played through its audio context: start from the beginning
                            player.playing = true;
                            AudioPlayerEngine.play(soundId, 0L, 1);
                            return;
                        }
                        // An explicit sound id is treated as resuming an existing sound. Only this
                        // path fires the onPlay callback stored by createAudioContext, and only
                        // when options exist for that id.
                        AudioPlayerEngine.resume(soundId);
                        AudioOptionsBean options = player.getAudioOptions(soundId);
                        if (options != null) {
                            player.callbackJs(options.onPlay, null, new WebAppPlayer.Sound(String.valueOf(soundId)).toJson());
                        }
                    }
                }
            });
        }
    }

    /**
     * Shares pauseOrStop with stopAudio; the boolean false selects pausing. The call is skipped
     * when the JSON does not parse.
     */
    @JavascriptInterface
    public void pauseAudio(String json) {
        if (isDisabled()) {
            return;
        }
        final AudioInfoBean bean = parseBean(json, AudioInfoBean.class, false);
        if (bean != null) {
            run(new Runnable() {
                @Override
                public void run() {
                    getWebAppPlayer().pauseOrStop(bean, false);
                }
            });
        }
    }

    /**
     * Same path as pauseAudio, with true selecting a stop instead of a pause.
     */
    @JavascriptInterface
    public void stopAudio(String json) {
        if (isDisabled()) {
            return;
        }
        final AudioInfoBean bean = parseBean(json, AudioInfoBean.class, false);
        if (bean != null) {
            run(new Runnable() {
                @Override
                public void run() {
                    getWebAppPlayer().pauseOrStop(bean, true);
                }
            });
        }
    }

    @JavascriptInterface
    public void showDialog(String json) {
        if (isDisabled()) {
            return;
        }
        final DialogBean bean = parseBean(json, DialogBean.class, false);
        run(new Runnable() {
            @Override
            public void run() {
                if (webAppApiDelegate != null && !isDisabled()) {
                    webAppApiDelegate.onShowDialog(bean);
                }
            }
        });
    }

    /**
     * Answers synchronously with the bean's supported APIs serialized to JSON; no delegate is
     * needed.
     */
    @JavascriptInterface
    public void getSupportedApis(String json) {
        if (isDisabled()) {
            return;
        }
        SupportedApiBean bean = parseBean(json, SupportedApiBean.class, false);
        if (bean != null) {
            String result = bean.supportedApis2Json();
            evalJs(bean.callback, null, result);
        }
    }

    /**
     * The timestamp is produced by the bean and returned synchronously to the bean's callback.
     */
    @JavascriptInterface
    public void getCurrentTimestamp(String json) {
        if (isDisabled()) {
            return;
        }
        TimeStampBean bean = parseBean(json, TimeStampBean.class, false);
        if (bean != null) {
            evalJs(bean.callback, null, bean.getCurrentTimeStamp());
        }
    }

    /**
     * Table operations run directly in the calling method rather than through run. Apart from
     * getValuesFromTable, they send nothing back to the page.
     */
    @JavascriptInterface
    public void createTable(String json) {
        if (isDisabled()) {
            return;
        }
        TableBean bean = parseBean(json, TableBean.class, false);
        if (bean != null) {
            bean.createTable();
        }
    }

    @JavascriptInterface
    public void dropTable(String json) {
        if (isDisabled()) {
            return;
        }
        TableBean bean = parseBean(json, TableBean.class, false);
        if (bean != null) {
            bean.dropTable();
        }
    }

    @JavascriptInterface
    public void putValuesToTable(String json) {
        if (isDisabled()) {
            return;
        }
        PutValueBean bean = parseBean(json, PutValueBean.class, false);
        if (bean != null) {
            bean.putValuesToTable();
        }
    }

    @JavascriptInterface
    public void getValuesFromTable(String json) {
        if (isDisabled()) {
            return;
        }
        GetValueBean bean = parseBean(json, GetValueBean.class, false);
        List<KeyValue> values = null;
        if (bean != null) {
            values = bean.getValuesFromTable();
        }
        // A null result sends no callback at all, while an empty list is still converted and
        // delivered. Values can be non-null only when the bean parsed, so bean.callback is
        // reachable here.
        if (values != null) {
            evalJs(bean.callback, null, GetValueBean.GetValues2Json(values));
        }
    }

    @JavascriptInterface
    public void deleteValuesFromTable(String json) {
        if (isDisabled()) {
            return;
        }
        DeleteValueBean bean = parseBean(json, DeleteValueBean.class, false);
        if (bean != null) {
            bean.deleteValuesFromTable();
        }
    }

    @JavascriptInterface
    public void registerEvent(String json) {
        if (isDisabled()) {
            return;
        }
        final RegisterEventBean bean = parseBean(json, RegisterEventBean.class, false);
        run(new Runnable() {
            @Override
            public void run() {
                if (webAppApiDelegate != null && !isDisabled()) {
                    webAppApiDelegate.onRegisterEvent(bean);
                }
            }
        });
    }


    /**
     * Sends an empty JSON object as the success result; only emit uses it.
     */
    private void end(LiveBaseBean bean) {
        if (bean != null) {
            evalJs(bean.callback, null, "{}");
        }
    }

    /**
     * Runs the parent's release first, then frees the player and clears the field so a later audio
     * call starts from an empty player.
     */
    @Override
    public void finalRelease() {
        super.finalRelease();
        if (webAppPlayer != null) {
            webAppPlayer.release();
            webAppPlayer = null;
        }
    }

    /**
     * Drops the inherited WebView reference and releases the player, but does not call the
     * parent's finalRelease. Cleanup on the parent side still depends on finalRelease being
     * invoked.
     */
    public void destroy() {
        webView = null;
        if (webAppPlayer != null) {
            webAppPlayer.release();
            webAppPlayer = null;
        }
    }
}
