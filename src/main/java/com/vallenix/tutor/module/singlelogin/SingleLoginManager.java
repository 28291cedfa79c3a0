/*
 * Polls the server to learn whether this login was displaced by another device and, when it was,
 * stores the result, redirects to login and later shows a one-time notice. startPolling posts
 * pollRunnable on the main looper after 5 s; each request's onFinish reposts it after 60 s while
 * polling and logged in, and stops polling otherwise. All state is static: polling gates the
 * runnable and late callbacks, pendingConfig holds a kickout until showKickoutDialog clears it
 * through resetState, and checkRequested lets non-tutor products poll only after
 * checkOnForeground.
 */
package com.vallenix.tutor.module.singlelogin;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vallenix.tutor.app.ActivityTracker;
import com.vallenix.tutor.app.a.UserApi;
import com.vallenix.tutor.AppResources.StringResources;
import com.bramenia.android.common.dialog.ConfirmDialog;
import com.bramenia.android.common.helper.AppInfoHelper;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.infra.api.base.ApiLogger;
import com.bramenia.tutor.infra.api.callback.BooleanResultCallback;
import com.bramenia.tutor.infra.api.callback.ClassResultCallback;
import com.bramenia.tutor.infra.api.callback.ResultCallback;
import com.bramenia.tutor.infra.frog.FrogLoggers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 多端登录管理类
 * 负责被抢登陆状态的轮询与弹窗提示
 */
public class SingleLoginManager {
    private static final String TAG = "a";

    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Set by startPolling and cleared by stopPolling; both callbacks check it, so a response
     * arriving after a stop neither applies a kickout nor reschedules.
     */
    private static boolean polling = false;

    /**
     * 服务器被抢登陆状态
     */
    private static SingleLoginConfig pendingConfig;

    /**
     * 是否已请求过检查
     */
    private static boolean checkRequested = false;

    private static Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            if (polling) {
                SingleLoginManager.requestSingleLoginConfig();
            }
        }
    };


    /**
     * 请求“是否被抢登陆”状态
     */
    private static void requestSingleLoginConfig() {
        new UserApi(ApiLogger.getInstance()).fetchMultiDeviceLoginInfo(new ClassResultCallback<SingleLoginConfig>() {
            @Override
            protected void onResult(final SingleLoginConfig config) {
                super.onResult(config);
                if (!polling) {
                    return;
                }

                // Both conditions are needed: a kickout reported for a user who has already logged
                // out is ignored.
                if (config.isKickout() && ServiceLocator.getAccountService().isLoggedIn()) {
                    // 返回“被抢登陆”信息
                    applyKickout(config);
                }
            }

            @Override
            protected Class<SingleLoginConfig> getResultClass() {

                return SingleLoginConfig.class;
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                if (!polling) {
                    return;
                }

                // Example: a response at 0 s posts the next request at 60 s; if the user logs out
                // meanwhile, that request's onFinish stops polling.
                if (ServiceLocator.getAccountService().isLoggedIn()) {
                    handler.postDelayed(pollRunnable, 60 * 1000);
                } else {
                    stopPolling();
                }
            }
        });
    }

    public static boolean isKickedOut() {

        return pendingConfig != null && pendingConfig.isKickout();
    }

    /**
     * 被抢登陆，执行退出操作，等待用户操作
     *
     * @param config 服务器返回的被抢登陆信息
     */
    private static void applyKickout(final SingleLoginConfig config) {
        // Non-tutor products apply a kickout only on an allowed activity; otherwise the result is
        // dropped and polling carries on.
        if (!AppInfoHelper.isTutorProduct() && !ActivityTracker.isOnAllowedActivity()) {
            return;
        }

        pendingConfig = config;

        // 跳转到登陆页
        ResultCallback.goToLogin();

        FrogLoggers.create("").event(new String[] {"autoSignout"});
    }

    /**
     * 展示“被抢登提示框”
     */
    public static void showKickoutDialog(final Activity activity, final Function1<DialogInterface, Unit> handler) {
        // No dialog appears when no kickout is pending, the activity is null or finishing, or the
        // reason is empty; the pending state then stays.
        if (!canShowKickoutDialog(activity)) {
            return;
        }
        new ConfirmDialog(activity)
                .setTitle(ResourceUtils.getString(StringResources.tutor_login_expired_please_login_again))
                .setDescription(pendingConfig.getReason())
                .setPositiveButton(ResourceUtils.getString(StringResources.tutor_confirm_dialog_ok), false, handler)
                .show();

        // 展示后恢复初始状态
        resetState();
    }

    /**
     * Only onFinish is overridden here, so the response value is not used by this code; the call
     * just triggers startPolling once it finishes, and only when an activity is resumed.
     */
    public static void fetchKickoutStatus() {
        UserApi userApi = new UserApi(ApiLogger.getInstance());
        userApi.fetchLoggedIn(new BooleanResultCallback() {
            @Override
            protected void onFinish() {
                super.onFinish();
                // 开始后台轮询是否被抢登陆
                if (ActivityTracker.hasResumedActivity()) {
                    startPolling();
                }
            }
        });
    }

    /**
     * 停止轮询，可多次调用
     */
    public static void cancelPolling() {
        stopPolling();
    }

    /**
     * 开始轮询，可多次调用
     */
    public static void startPolling() {
        if (!polling && ServiceLocator.getAccountService().isLoggedIn()) {
            // Non-tutor products may start only after checkOnForeground has set checkRequested,
            // which resetState clears again.
            if (!AppInfoHelper.isTutorProduct() && !checkRequested) {
                return;
            }

            polling = true;
            // The first request waits 5 s; onFinish spaces later ones 60 s apart.
            handler.postDelayed(pollRunnable, 5 * 1000);
        }
    }

    /**
     * 停止轮询
     */
    public static void stopPolling() {
        polling = false;
        // Removes a pending post; a request already in flight still completes, but its callbacks
        // see polling false and stop.
        handler.removeCallbacks(pollRunnable);
    }

    /**
     * 已登录时查询一次登录状态，随后开始轮询
     */
    public static void checkOnForeground() {
        if (!AppInfoHelper.isTutorProduct() && ServiceLocator.getAccountService().isLoggedIn()) {
            checkRequested = true;
            fetchKickoutStatus();
        }
    }


    /**
     * 返回是否可以展示“被抢登录”弹窗提示
     *
     * @param activity 需要作为dialog上下文的activity
     * @return 判断dialog能否在当前时机被展示
     */
    public static boolean canShowKickoutDialog(final Activity activity) {

        return isKickedOut() && activity != null && !activity.isFinishing() && !TextUtils.isEmpty(pendingConfig.getReason());
    }

    /**
     * 恢复初始状态
     */
    public static void resetState() {
        // Does not stop polling, so a later kickout can still be detected and stored again.
        pendingConfig = null;
        checkRequested = false;
    }
}
