/*
 * Keeps the per-user do-not-disturb setting and acts on it. The setting is a boolean stored under
 * a key built from a fixed prefix and the user id. It counts as active only when the app is also
 * an enabled notification listener. As an Observer of notification events, the manager cancels all
 * notifications each time one is posted while the setting is active. The toggle handler saves the
 * new state and asks the user to grant listener access when it is missing. It then logs the event
 * through the optional FrogLogger, using the episode id set by setEpisodeId.
 */
package com.vallenix.tutor.live.module.notification;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Checkable;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.helper.DialogHelper;
import com.vallenix.tutor.live.common.helper.PrefManager;
import com.vallenix.tutor.live.frog.FrogLogger;
import com.vallenix.tutor.live.frog.FrogLoggerFactory;
import com.vallenix.tutor.live.helper.LiveAppConfigHelper;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ToastUtils;

import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 勿扰模式 manager。
 */
public class DoNotDisturbManager  implements Observer {

    private static final String keyPrefix = "a";

    /**
     * Base of the preference key; getPrefKey appends the user id to it.
     */
    private static final String doNotDisturbKey = keyPrefix + "key.do.not.disturb";

    /**
     * Episode id attached to logged events; openNotificationSettings sets it to 0.
     */
    private int episodeId;

    /**
     * Optional logger; while it is null, no events are logged.
     */
    private FrogLogger frogRecorder;

    private static DoNotDisturbManager instance;

    private DoNotDisturbManager() { }

    /**
     * Creates the single instance lazily. The second null check inside the lock stops two threads
     * from each creating one.
     */
    public static DoNotDisturbManager getInstance() {
        if (instance == null) {
            synchronized (DoNotDisturbManager.class) {
                if (instance == null) {
                    instance = new DoNotDisturbManager();
                }
            }
        }
        return instance;
    }

    /**
     * 监听通知推送的回调：勿打扰开启时取消当前所有通知。
     */
    @Override
    public void update(Observable o, Object arg) {
        // Reacts only to posted notifications, which carry action 0 from notifyNotificationPosted;
        // removals carry action 1 and are ignored.
        if (arg instanceof NotificationListener.StatusBarNotificationWrapper
                && ((NotificationListener.StatusBarNotificationWrapper) arg).action == 0) {
            if (isAvoidDisturbActive()) {
                NotificationListenerManager.getInstance().cancelAllNotifications();
            }
        }
    }

    /**
     * 当前配置是否允许勿打扰。
     */
    public static boolean isConfigEnabled() {
        return LiveAppConfigHelper.isUninterruptedEnabled();
    }

    /**
     * 勿打扰切换事件处理
     */
    public void onAvoidDisturbToggled(final View v, boolean toast) {
        // Only checkable views have a state to read; any other view is ignored without saving or
        // logging.
        if (!(v instanceof Checkable)) {
            return;
        }

        final boolean checked = ((Checkable) v).isChecked();
        // The state is saved before any dialog, so a true value stays stored even if the user
        // declines. isAvoidDisturbActive still reports false while listener access is missing.
        saveEnabledState(checked);

        if (!NotificationListenerManager.isListenerEnabled()) {
            // Turning the switch off needs no permission, and no dialog can be built without a
            // context. Both cases return before logging.
            if (!checked || v.getContext() == null) {
                return;
            }

            // A one-element array lets the button callbacks pass the choice to the dismiss
            // listener, because anonymous classes can only capture effectively final locals.
            final boolean[] confirmed = new boolean[]{false};

            DialogHelper.createConfirmDialog(v.getContext())
                    .setTitle(ResourceUtils.getString(LiveResources.StringRes.live_do_not_disturb_dialog_title))
                    .setDescription(ResourceUtils.getString(LiveResources.StringRes.live_do_not_disturb_dialog_message))
                    .setPositiveButton(new Function1<DialogInterface, Unit>() {
                        @Override
                        public Unit invoke(DialogInterface dialogInterface) {
                            confirmed[0] = true;
                            dialogInterface.dismiss();
                            return Unit.INSTANCE;
                        }
                    }, "立即开启")
                    .setNegativeButton(new Function1<DialogInterface, Unit>() {
                        @Override
                        public Unit invoke(DialogInterface dialogInterface) {
                            confirmed[0] = false;
                            dialogInterface.dismiss();
                            return Unit.INSTANCE;
                        }
                    })
                    .setOnDismissListener(new Function1<DialogInterface, Unit>() {
                        @Override
                        public Unit invoke(DialogInterface dialogInterface) {
                            // Dismissal decides the outcome. A confirmed choice opens the system
                            // listener settings, while cancel or any other dismissal resets the
                            // switch to off.
                            if (confirmed[0]) {
                                NotificationListenerManager.openListenerSettings();
                            } else {
                                ((Checkable) v).setChecked(false);
                            }
                            return Unit.INSTANCE;
                        }
                    })
                    .show();
        } else {
            // Toasts only when listener access already exists; the message says whether quiet mode
            // was turned on or off.
            if (toast) {
                ToastUtils.show(v.getContext(), checked ? "已开启上课免打扰" : "已关闭上课免打扰");
            }
        }

        // Logs the toggle only when a logger is set, including after the dialog path has been
        // started.
        if (frogRecorder != null) {
            frogRecorder.withParam("episodeId", episodeId).logEvents("avoidDisturb");
        }
    }

    /**
     * 勿打扰是否开启。
     */
    public boolean isAvoidDisturbActive() {
        // Both conditions are needed: a stored true without listener access gives false, and users
        // who never toggled read false by default.
        return NotificationListenerManager.isListenerEnabled() && loadEnabledState();
    }

    /**
     * 将勿打扰开关同步为当前状态。
     */
    public void syncCheckedState(Checkable checkable) {
        if (checkable == null) {
            return;
        }
        // Shows the effective state rather than the stored one, so the switch reads off while
        // listener access is missing.
        checkable.setChecked(isAvoidDisturbActive());
    }

    /**
     * 统计是否开启了勿扰模式。
     */
    public void reportExitAvoidDisturb() {
        if (this.frogRecorder != null) {
            // Logs 1 or 0 for the effective state at exit, together with the current episode id.
            this.frogRecorder.withParam("episodeId", episodeId)
                    .withParam("avoidDisturb", isAvoidDisturbActive() ? 1 : 0)
                    .logEvents("exitAvoidDisturb");

        }
    }

    /**
     * 设置勿扰模式是否开启，不触发通知类权限请求
     */
    public void setAvoidDisturbEnabled(boolean enabled) {
        // Writes the stored flag directly, with no dialog, toast or logging.
        saveEnabledState(enabled);
    }

    /**
     * 使用 setting 打点，episodeId 置为 0
     */
    public void openNotificationSettings() {
        // Replaces any earlier logger and episode id. Later events from this singleton are logged
        // under setting with episode 0 until these are set again.
        setFrogRecorder(FrogLoggerFactory.getLogger("setting"));
        setEpisodeId(0);
    }

    public void setFrogRecorder(FrogLogger recorder) {
        this.frogRecorder = recorder;
    }

    public void setEpisodeId(int id) {
        this.episodeId = id;
    }

    /* ############################################ *\
     *                Private Helpers
    \* ############################################ */

    private String getPrefKey() {
        // The user id is appended after a dot, so each user keeps a separate setting under the
        // same base key.
        return String.format(Locale.getDefault(), "%s.%d", doNotDisturbKey, LiveAndroid.getSupports().getUserId());
    }

    private void saveEnabledState(boolean enabled) {
        PrefManager.getDefaultKV2().putBoolean2(getPrefKey(), enabled);
    }

    private boolean loadEnabledState() {
        // Missing values read as false, so do-not-disturb is off until it is first saved.
        return PrefManager.getDefaultKV2().getBoolean(getPrefKey(), false);
    }

}
