// Stand-in for the Cocos2d-x engine's Java side (org.cocos2dx.lib, shipped with the native
// cocos2djs library), which no registry serves: the helper that binds the engine to its host
// activity and hands the messages that scripts send to native code on to the registered listeners.
package org.cocos2dx.lib;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Cocos2dxHelper {

    public interface Cocos2dxHelperListener {
        void showDialog(String title, String message);

        void runOnGLThread(Runnable runnable);
    }

    /** Receives a message that a script sent to native code, with its callback name. */
    public interface JsbMsgListener {
        void onMessage(String message, String callback);
    }

    private static Activity activity;
    private static Cocos2dxHelperListener helperListener;
    private static boolean initialized;
    private static final List<JsbMsgListener> msgListeners = new CopyOnWriteArrayList<>();

    /**
     * Only the activity and listener are stored; the engine's init also sets up its file paths,
     * asset manager, sound and music helpers.
     */
    public static void init(Activity activity, Cocos2dxHelperListener listener) {
        Cocos2dxHelper.activity = activity;
        Cocos2dxHelper.helperListener = listener;
        initialized = true;
    }

    public static boolean isInit() {
        return initialized;
    }

    public static void addJsbMsgListener(JsbMsgListener listener) {
        msgListeners.add(listener);
    }

    /** Called from the script side: passes the message to every listener. */
    public static void sendJsbMsg(String message, String callback) {
        for (JsbMsgListener listener : msgListeners) {
            listener.onMessage(message, callback);
        }
    }
}
