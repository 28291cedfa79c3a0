/*
 * Holds one Service implementation in a static field and forwards the handle and initialize calls
 * to it, so setService must run before any of them. launch always runs the full logout teardown
 * first and only then calls initialize, while logout can also be called on its own.
 * setInitCallback registers an optional hook that logout fires.
 */
package com.vallenix.tutor.app.b;

import android.content.Context;
import android.os.Bundle;

import com.vallenix.tutor.app.d.NotificationHelper;
import com.vallenix.tutor.app.helper.TutorNotificationChecker;
import com.vallenix.tutor.module.singlelogin.SingleLoginManager;
import com.bramenia.android.common.helper.ActivityResultStarter;
import com.bramenia.android.common.util.ObjectFactory;
import com.bramenia.android.mediator.ServiceLocator;

/**
 * Internal dependency locator for app-wide initialization.
 */
public class AppInitializer {
    public interface Service {
        boolean handlePrimary(ActivityResultStarter starter, Bundle extra);
        boolean handleSecondary(ActivityResultStarter starter, Bundle extra);
        boolean initialize(Context context, boolean hasLogin, boolean isReferralEnabled, boolean hasExtraOnlineCourse);
    }

    /**
     * 退出登录时执行的回调
     */
    public interface InitCallback {
        void onInitialized();
    }

    private static Service service;
    private static InitCallback initCallback;

    public static boolean handlePrimary(ActivityResultStarter starter, Bundle extra) {
        return service.handlePrimary(starter, extra);
    }

    public static boolean handleSecondary(ActivityResultStarter starter, Bundle extra) {
        return service.handleSecondary(starter, extra);
    }

    public static void setService(Service s) {
        // Stores the result of ObjectFactory.wrap for the Service interface rather than s
        // directly.
        service = ObjectFactory.wrap(s, Service.class);
    }

    public static void launch(Context context, boolean hasLogin, boolean isReferralEnabled, boolean hasExtraOnlineCourse) {
        logout(context);
        service.initialize(context, hasLogin, isReferralEnabled, hasExtraOnlineCourse);
    }

    /**
     * The user service is told first and then the callback runs. Only afterwards is the session
     * cleared, notifications cancelled, the policy-update broadcast sent and single-login polling
     * cancelled.
     */
    public static void logout(Context context) {
        ServiceLocator.getUserService().onLogout(context);
        if (initCallback != null) {
            initCallback.onInitialized();
        }
        ServiceLocator.getUserSession().clearSession();
        NotificationHelper.cancelAll(context);
        TutorNotificationChecker.notifyPolicyUpdate();
        SingleLoginManager.cancelPolling();
    }

    public static void setInitCallback(InitCallback callback) {
        initCallback = callback;
    }
}
