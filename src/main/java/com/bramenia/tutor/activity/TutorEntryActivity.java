/*
 * Handles the URI that an app launch delivers. Each creation logs a launch event with the URI's
 * keyfrom, then registers observers on an activity-scoped VersionViewModel, whose result later
 * decides between an upgrade popup and the home screen. On a fresh launch the URI goes first to
 * AppLinkRouter, whose RouteHandler callbacks lead to home, a task switch, a classroom event or a
 * version check. URIs that AppLinkRouter does not support go to Router through a Navigator
 * implemented in this activity, and a URI neither accepts falls back to the version check. The
 * "hasProcessing" flag written in onSaveInstanceState stops a recreated activity from routing the
 * same URI again.
 */
package com.bramenia.tutor.activity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.vallenix.tutor.app.model.VersionInfo;
import com.vallenix.tutor.user.helper.UserHelper;
import com.bramenia.android.common.dialog.LoadingDialogHelper;
import com.bramenia.android.common.helper.ActivityResultStarter;
import com.bramenia.android.common.helper.AppInfoHelper;
import com.bramenia.android.common.util.ArgumentHelper;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.android.common.versionchecker.CurrentVersion;
import com.bramenia.android.mediator.uri.Navigator;
import com.bramenia.tutor.helper.UpgradeHelperKt;
import com.bramenia.tutor.infra.activity.BaseActivity;
import com.bramenia.tutor.infra.applink.AppLinkRouter;
import com.bramenia.tutor.infra.frog.FrogLoggers;
import com.bramenia.tutor.infra.frog.RouteBuilder;
import com.bramenia.tutor.infra.legacy.view.ViewUtils;
import com.bramenia.tutor.infra.router.Router;
import com.bramenia.tutor.viewmodel.VersionViewModel;
import com.zensazo.android.common.app.env.Logger2;
import com.zensazo.tutor.R;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

/**
 * 接收并处理应用启动URI，如AppLink和Router URI。
 *
 * @see Router
 */
public class TutorEntryActivity extends BaseActivity
{
    /**
     * The ViewModel is scoped to this activity, so every call returns the same instance, and
     * refreshData's checkVersion therefore feeds the observers registered in onCreate.
     */
    private VersionViewModel obtainViewModel()
    {
        return ViewModelProviders.of(this, VersionViewModel.provideFactory()).get(VersionViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        // Without data there is nothing to route, so the method returns before the launch event is
        // logged and before any observer is registered; no version check or home jump follows.
        if (intent == null || intent.getData() == null) {
            return;
        }

        final Uri uri = intent.getData();

        // This runs before the savedInstanceState check, so a recreated activity reports the
        // launch again even though it does not route.
        reportLaunch(uri);

        VersionViewModel versionViewModel = obtainViewModel();
        // The version result decides the next step: an upgrade popup, or moving on to the home
        // screen. A recreated activity observes too, so a check still in flight is answered.
        versionViewModel.getVersion().observe(this, this::checkAppVersion);
        versionViewModel.getLoading().observe(this, TutorEntryActivity.this::setProgressVisible);

        // After recreation the "hasProcessing" flag stops the URI from being routed a second time;
        // only a fresh launch routes.
        if (savedInstanceState == null || !savedInstanceState.getBoolean("hasProcessing")) {
            if (AppLinkRouter.isSupportedUri(uri)) {
                AppLinkRouter.route(uri, new AppLinkRouter.RouteHandler() {
                    @Override
                    public void onUnmatched()
                    {
                        // An unmatched AppLink is treated as a normal launch, whose version check
                        // ends in checkAppVersion.
                        refreshData();
                    }

                    @Override
                    public void onLoginRequired()
                    {
                        // Passing true sets dont_show_ad in the home intent and skips copying
                        // keyfrom into it.
                        jumpToHome(true);
                    }

                    @Override
                    public void onRedirecting()
                    {
                        ViewUtils.showView(findViewById(R.id.tutor_progress_bar), false);
                    }

                    @Override
                    public void onPending(int targetTaskId)
                    {
                        // The target task is raised without counting as a user action; if the
                        // service is unavailable, this activity is still finished.
                        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                        if (am != null) {
                            am.moveTaskToFront(targetTaskId, ActivityManager.MOVE_TASK_NO_USER_ACTION);
                        }

                        finish();
                    }

                    @Override
                    public void onReady()
                    {
                        // This only acts when the router's context is a HomeActivity; CLEAR_TOP
                        // then brings that existing home instance forward by removing the
                        // activities above it.
                        bringHomeToFront();
                    }

                    @Override
                    public void onDirectUri(Uri uri)
                    {
                        String path = uri.getHost() + uri.getPath();
                        if (TextUtils.equals(path, "tutor/classroom")) {
                            String channelId = parseQuery(uri.getQuery()).get("channel");
                            String type = parseQuery(uri.getQuery()).get("type");
                            RouteBuilder.create()
                                        .put("keyfrom", "appLink")
                                        .put("channel", channelId)
                                        .put("type", type)
                                        .openUrl("/event/launch");
                        }
                    }
                });
            }
            else {
                handleUri(uri);
            }
        }
    }

    private void checkAppVersion(final CurrentVersion currentVersion)
    {
        // A null version counts as up to date and goes home. A negative versionCompare of the
        // installed version against the server version shows the upgrade popup instead, and both
        // its dismiss and its error callbacks finish this activity.
        if (null != currentVersion && VersionInfo.versionCompare(
                AppInfoHelper.getAppVersion(), currentVersion.getVersion()) < 0) {
            final String tip = ResourceUtils.getString3(R.string.tutor_current_app_version_too_low_to_open_linkage);
            UpgradeHelperKt.showUpgradePopup(this, tip, currentVersion,
                    this::onDismissVersionDialog, true, false, this::showError);
        }
        else {
            jumpToHomeDefault();
        }
    }

    /**
     * Returns Unit.INSTANCE because the popup takes Kotlin function callbacks, which Java code
     * must satisfy with a Unit result.
     */
    private kotlin.Unit onDismissVersionDialog()
    {
        finish();
        return Unit.INSTANCE;
    }

    /**
     * Logs the popup's failure and closes the activity, so an error does not leave the user on
     * this screen.
     */
    private Unit showError(Exception e)
    {
        Logger2.error(this, e);
        finish();
        return Unit.INSTANCE;
    }

    private void setProgressVisible(Boolean visible)
    {
        // Driven by the loading LiveData, this toggles the same progress bar that onRedirecting
        // shows.
        if (visible) {
            ViewUtils.showView(findViewById(R.id.tutor_progress_bar), false);
        }
        else {
            ViewUtils.hideView(findViewById(R.id.tutor_progress_bar), false);
        }
    }

    private void bringHomeToFront()
    {
        ActivityResultStarter starter = AppLinkRouter.getRouterContext();

        if (starter instanceof HomeActivity) {
            HomeActivity activity = (HomeActivity) starter;
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayoutId()
    {
        return R.layout.tutor_activity_tutor_entry;
    }

    private void handleUri(Uri uri)
    {
        // 如果上面两例（AppLink和Router）都不处理，就处理正常启动
        if (!handleAppLink(uri)) {
            refreshData();
        }
    }

    /**
     * No result is returned here; it reaches checkAppVersion later through the version observer
     * registered in onCreate.
     */
    private void refreshData()
    {
        obtainViewModel().checkVersion();
    }

    private boolean handleAppLink(Uri uri)
    {
        // Router decides whether it accepts the URI; a false return makes handleUri fall back to
        // the version check.
        boolean canHandleUri = Router.canHandleUri(uri);
        if (canHandleUri) {
            Navigator navigator = new Navigator() {
                private Class<? extends Fragment> targetClass;

                private Dialog loadingDialog;

                @Override
                public void setTargetClass(Class<? extends Fragment> targetClass)
                {
                    this.targetClass = targetClass;
                }

                @Override
                public boolean launch(Bundle arguments, int animation)
                {
                    // A class set through setTargetClass takes priority; otherwise the class is
                    // read from the arguments, and with neither, false reports the launch as not
                    // handled.
                    Class targetClass = this.targetClass;
                    if (targetClass == null) {
                        targetClass = (Class) ArgumentHelper.getValue(arguments, "com.vallenix.tutor.constant.target");
                    }
                    if (targetClass == null) {
                        return false;
                    }
                    pushFragment(targetClass, arguments, 1);
                    return true;
                }

                @Override
                public boolean launchUri(Uri uri, Bundle arguments)
                {
                    // Whatever the URI, this path treats it as needing a login: the session is
                    // ended, the login screen is opened with the same arguments, and true is
                    // always returned.
                    ToastUtils.show(TutorEntryActivity.this,
                            ResourceUtils.getString3(R.string.tutor_must_login));
                    UserHelper.logout();
                    UserHelper.openLogin(TutorEntryActivity.this, arguments);
                    return true;
                }

                @Override
                public void showLoading()
                {
                    // The dialog is kept in the field so that hideLoading can dismiss it; calling
                    // hideLoading before any showLoading does nothing.
                    loadingDialog = LoadingDialogHelper.showWeakLoadingDialog(TutorEntryActivity.this, false);
                }

                @Override
                public void hideLoading()
                {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public Context getContext()
                {
                    return TutorEntryActivity.this;
                }
            };
            // The navigator's callbacks are how Router pushes fragments, opens login and shows
            // loading on this activity.
            Router.route(navigator, uri, null);
        }
        return canHandleUri;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // onCreate reads this flag: once state has been saved, a recreated activity skips routing
        // and relies on the version observer alone.
        outState.putBoolean("hasProcessing", true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The request and result codes are ignored. As the task root, the activity goes home
        // rather than leaving an empty task; inside another task, finishing returns to the screen
        // beneath it.
        if (isTaskRoot()) {
            jumpToHomeDefault();
        }
        else {
            // Just close this activity
            finish();
        }
    }

    private void jumpToHomeDefault()
    {
        jumpToHome(false);
    }

    private void jumpToHome(boolean dontShowAd)
    {
        // Without launch data there is no query to read, so the activity only closes.
        if (getIntent() == null || getIntent().getData() == null) {
            finish();
        }
        else {
            final Intent launchIntent = new Intent(this, HomeActivity.class);
            launchIntent.putExtra("dont_show_ad", dontShowAd);
            // 只有当不是AppLink时才加FLAG_ACTIVITY_NEW_TASK
            if (!AppLinkRouter.hasRouteType()) {
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (!dontShowAd) {
                // With ads allowed, keyfrom is looked up by its exact name: "keyfrom=push&x=1"
                // gives the extra "push", and a query without it gives "".
                Map<String, String> map = parseQuery(getIntent()
                        .getData().getQuery());

                String key = "keyfrom";
                boolean hasKeyfrom = map != null && map.containsKey(key);
                String keyfrom = hasKeyfrom ? map.get(key) : "";

                launchIntent.putExtra(key, keyfrom);
            }
            else if (AppLinkRouter.isRouteWaiting()) {
                // setFlags replaces the NEW_TASK flag set above rather than adding to it, and
                // while a route is waiting, CLEAR_TOP reuses an existing home screen.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            startActivity(launchIntent);
            // Finishing after the start removes the entry screen from the back stack.
            finish();
        }
    }

    /**
     * Splits on '&' and '=' and URL-decodes both parts as UTF-8; a later duplicate key overwrites
     * an earlier one. A pair without '=' is skipped, so for "a=1&b&c=3" {a=1, c=3} is kept; a
     * null query returns an empty map.
     */
    private static Map<String, String> parseQuery(String query)
    {
        final Map<String, String> parameters = new HashMap<>();
        try {
            for (String pair : query.split("&")) {
                int equalIndex = pair.indexOf("=");
                if (equalIndex < 0) {
                    continue;
                }
                String key = URLDecoder.decode(pair.substring(0, equalIndex), "UTF-8");
                String value = URLDecoder.decode(pair.substring(equalIndex + 1), "UTF-8");
                parameters.put(key, value);
            }
        }
        catch (Exception e) {
            // 解析失败时返回已解析的部分
        }
        return parameters;
    }


    private void reportLaunch(Uri uri)
    {
        String keyfrom = getKeyfrom(uri);
        FrogLoggers.create((String) null)
                .withParam("keyfrom", keyfrom)
                .event("launch");
    }

    private String getKeyfrom(Uri uri)
    {
        // An empty or missing query reports "" without parsing.
        if (TextUtils.isEmpty(uri.getQuery())) {
            return "";
        }
        for (Map.Entry<String, String> entry : parseQuery(uri.getQuery()).entrySet()) {
            // Unlike the lookup in jumpToHome, the key is matched here ignoring case, so
            // "KeyFrom=ad" reports "ad".
            if ("keyfrom".equalsIgnoreCase(entry.getKey())) {
                return entry.getValue();
            }
        }
        return "";
    }
}
