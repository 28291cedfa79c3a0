/*
 * Hosts the home screen and runs the launch sequence. When the activity is the task root, a fresh
 * start covers the window and opens the splash screen for a result; an OK result starts app init,
 * swaps any entry-url exchange key for a url, and either opens the intent's uris or tells the view
 * model that home is ready. View-model events then lead to onLaunchFinished, which marks shared
 * login as finished and registers local broadcast receivers. When the activity is not the task
 * root, it only exchanges the entry url, routes the intent and finishes. The two flags
 * shareLoginFinished and started both gate fragment refreshes, and dialogQueue shows the time zone
 * and replay guide dialogs one after another.
 */
package com.bramenia.tutor.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.core.app.JobIntentService;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.android.volley.Request;
import com.vallenix.tutor.app.helper.DialogQueue;
import com.vallenix.tutor.app.helper.DialogQueueTarget;
import com.vallenix.tutor.app.helper.OnCompleteListener;
import com.vallenix.tutor.app.helper.TimeZoneChecker;
import com.vallenix.tutor.app.helper.TutorNotificationChecker;
import com.vallenix.tutor.app.util.ActivityUtils;
import com.vallenix.tutor.home.HomeTabChangeEvent;
import com.vallenix.tutor.helper.HomeTabRouteHandler;
import com.vallenix.tutor.user.helper.UserDialogs;
import com.vallenix.tutor.user.helper.UserHelper;
import com.bramenia.android.appconfig.AppConfigManager;
import com.bramenia.android.common.helper.ActivityResultStarter;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.helper.LocalBroadcastHelper;
import com.bramenia.android.common.helper.NetworkHelper2;
import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.android.common.util.ArgumentHelper;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.android.common.helper2.ViewKt;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.activity.ui.HomeTabView;
import com.bramenia.tutor.app.LogoutHandler;
import com.bramenia.tutor.component.service.appinit.AppInitService;
import com.bramenia.tutor.helper.FeedbackHelper;
import com.bramenia.tutor.helper.HomeFragmentsManager;
import com.bramenia.tutor.helper.HomeLauncher;
import com.bramenia.tutor.helper.LaunchErrorHandler;
import com.bramenia.tutor.helper.UserCenterBadgeHelper;
import com.bramenia.tutor.helper.sharedlogin.SharedLoginHelper;
import com.bramenia.tutor.infra.activity.ReusingActivity;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.callback.DefaultResponseListener;
import com.bramenia.tutor.infra.applink.AppLinkRouter;
import com.bramenia.tutor.infra.frog.FrogConfig;
import com.bramenia.tutor.infra.frog.FrogLogCompat;
import com.bramenia.tutor.infra.frog.FrogLoggers;
import com.bramenia.tutor.infra.api.callback.ValueCallback2;
import com.bramenia.tutor.infra.debug.LogEvent;
import com.bramenia.tutor.infra.model.user.User;
import com.bramenia.tutor.infra.router.FallbackRouteHandler;
import com.bramenia.tutor.infra.router.Router;
import com.bramenia.tutor.infra.storage.StorageVolumes;
import com.bramenia.tutor.module.mycourse.productclick.TutorialReplayGuide;
import com.bramenia.tutor.module.splash.SplashActivity;
import com.bramenia.tutor.module.splash.SplashHelper;
import com.bramenia.tutor.module.usercenter.account.NameGuideFragment;
import com.bramenia.tutor.viewmodel.AppLaunchViewModel;
import com.bramenia.tutor.viewmodel.Event;
import com.zensazo.tutor.R;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Implements DialogQueueTarget and OnCompleteListener so other code can add dialogs to this
 * screen's queue and ask it to re-check which dialogs are due.
 */
public class HomeActivity extends ReusingActivity implements DialogQueueTarget, OnCompleteListener {
    private static final String TAG = "HomeActivity";
    /**
     * Saved-state key for the selected tab id, written in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    public static final String KEY_ACTIVE_TAB_ID = TAG + ".active_tab_id";
    public static final String KEY_SHARE_LOGIN_FINISHED = TAG + ".share_login_finished";
    /**
     * Shown together with the fullscreen flag while the splash activity is up, and hidden when its
     * result arrives or the activity stops.
     */
    private View splashCover;

    private HomeFragmentsManager fragmentsManager;
    private LocalBroadcastHelper broadcastHelper;
    /**
     * Created only on the task-root path of onCreate and stays null otherwise, which onDestroy
     * relies on; each new event resumes a pending app link.
     */
    private MutableLiveData<Event<Unit>> shareLoginFinishedEvent;
    /**
     * Kept so that a later entry-url exchange can remove the previous observer instead of stacking
     * a second one on the same LiveData.
     */
    private Observer<Event<String>> hostEntryUrlObserver;
    /**
     * Wall-clock millis of the last back press that showed the exit toast; starting at 0 makes the
     * first press always show the toast.
     */
    private long lastBackPressedTime = 0;
    /**
     * Set once login or a shared-login attempt has ended, and also restored from saved state;
     * together with started it decides whether fragments may be refreshed.
     */
    private AtomicBoolean shareLoginFinished = new AtomicBoolean(false);
    /**
     * True between onStart and onStop.
     */
    private AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Passed to the replay guide, which posts to it when the guide should appear; only the
     * task-root path observes it.
     */
    private MutableLiveData<Event<Unit>> guideEvent = new MutableLiveData<>();
    /**
     * Created lazily on first show and set back to null on dismiss, so each loading phase gets a
     * fresh dialog.
     */
    private Dialog loadingDialog = null;
    private DialogQueue dialogQueue = new DialogQueue();
    private TutorialReplayGuide replayGuide = new TutorialReplayGuide();
    /**
     * Set when the guide dialog is queued, so one activity instance queues the guide at most once.
     */
    private boolean guideShown = false;

    /**
     * The lifecycle library returns the same view model instance for this activity on every call,
     * so callers can fetch it repeatedly rather than keep a field.
     */
    private AppLaunchViewModel getViewModel() {
        return ViewModelProviders.of(this, AppLaunchViewModel.getFactory()).get(AppLaunchViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The launch monitor is told before super.onCreate, so its timing includes the base
        // activity's setup.
        ServiceLocator.launchMonitor().onActivityCreate();
        // The theme must be set before super.onCreate so it is in force when the views are
        // inflated.
        setTheme(R.style.tutor_AppTheme);
        super.onCreate(savedInstanceState);
        this.splashCover = findViewById(R.id.splashCover);
        this.fragmentsManager = new HomeFragmentsManager(this);
        AppLaunchViewModel appLaunchViewModel = getViewModel();
        // Observed on both paths, because the entry-url exchange on the non-root path can also
        // drive the loading state.
        appLaunchViewModel.getLoading().observe(this, loading -> onLoadingChanged(loading));
        // A non-root instance only forwards its intent and finishes; the early return skips the
        // splash, the router context and the launch observers below.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            exchangeEntryUrl(intent, () -> handleNonRootIntent(intent));
            logLaunch(intent);
            return;
        }
        // A fresh start goes through the splash screen, while a recreated activity starts app init
        // at once without showing the splash again.
        if (savedInstanceState == null) {
            showSplash();
        } else {
            startAppInit();
        }
        AppLinkRouter.setRouterContext(this, getTaskId());
        this.shareLoginFinishedEvent = new MutableLiveData<>();
        this.shareLoginFinishedEvent.observe(this, event -> onShareLoginFinishedEvent(event));
        this.guideEvent.observe(this, event -> onGuideEvent(event));
        // These observers carry the rest of the launch: a launch result or a skipped error
        // finishes the launch, and a feedback url updates the badges.
        appLaunchViewModel.getLaunchResult().observe(this, event -> onLaunchResult(event));
        appLaunchViewModel.getFeedbackUrl().observe(this, event -> onFeedbackUrl(event));
        appLaunchViewModel.getLaunchError().observe(this, event -> onLaunchError(event));
    }

    /**
     * Despite its name, true means loading is in progress and the dialog is shown; false dismisses
     * it.
     */
    private void onLoadingChanged(Boolean finished) {
        if (finished.booleanValue()) {
            showLoadingDialog();
        } else {
            dismissLoadingDialog();
        }
    }

    /**
     * Returns Unit so it can serve as the Kotlin Function0 completion passed to exchangeEntryUrl.
     */
    private Unit handleNonRootIntent(Intent intent) {
        routeAndFinish(intent);
        return Unit.INSTANCE;
    }

    /**
     * Fired after shared login finishes, on login broadcasts and on new intents, so that a deep
     * link held back for login is opened then.
     */
    private static void onShareLoginFinishedEvent(Event event) {
        AppLinkRouter.resumePendingUri();
    }

    private void onGuideEvent(Event event) {
        showReplayGuide();
    }

    /**
     * An event whose content comes back null is ignored, so a result that was already handled does
     * not finish the launch twice.
     */
    private void onLaunchResult(Event event) {
        if (event.getContentIfNotHandled() != null) {
            onLaunchFinished();
        }
    }

    /**
     * The saved url feeds FeedbackHelper.isRead, which is one input of the user center red dot, so
     * the badges are recomputed straight away.
     */
    private void onFeedbackUrl(Event event) {
        String feedbackUrl = (String) event.getContentIfNotHandled();
        if (!TextUtils.isEmpty(feedbackUrl)) {
            FeedbackHelper.saveUrl(feedbackUrl);
            updateRedPoints();
        }
    }

    /**
     * Retry makes the view model run the launch again; skip continues as if the launch had
     * succeeded.
     */
    private void onLaunchError(Event event) {
        LaunchErrorHandler.handle(this, event, () -> onRetry(), () -> onSkip());
    }

    private Unit onRetry() {
        getViewModel().retry();
        return Unit.INSTANCE;
    }

    private Unit onSkip() {
        onLaunchFinished();
        return Unit.INSTANCE;
    }

    /**
     * With a null intent nothing runs, not even the completion. Without an exchange key, or when
     * logged out, the completion runs at once; otherwise it runs only after the exchanged url
     * arrives.
     */
    private void exchangeEntryUrl(Intent intent, Function0<Unit> completion) {
        if (intent == null) {
            return;
        }
        String exchangeKey = intent.getStringExtra("entry_url_exchange_key");
        if (TextUtils.isEmpty(exchangeKey) || !UserHelper.isLoggedIn()) {
            completion.invoke();
            return;
        }
        // The observer is attached before the request is sent, so the reply finds its completion
        // in place.
        observeHostEntryUrl(intent, completion);
        getViewModel().exchangeEntryUrl(exchangeKey);
    }

    private void observeHostEntryUrl(Intent intent, Function0<Unit> completion) {
        LiveData<Event<String>> hostLoginEntry = getViewModel().getHostEntryUrl();
        // Dropping the old observer keeps an earlier intent's completion from running again when
        // the next url is delivered.
        if (this.hostEntryUrlObserver != null) {
            hostLoginEntry.removeObserver(this.hostEntryUrlObserver);
        }
        this.hostEntryUrlObserver = event -> onHostEntryUrl(intent, completion, event);
        hostLoginEntry.observe(this, this.hostEntryUrlObserver);
    }

    /**
     * Content that was already handled, or a null intent, ends here without calling the
     * completion.
     */
    private void onHostEntryUrl(Intent intent, Function0 completion, Event hostEntryUrl) {
        String entryUrl = (String) hostEntryUrl.getContentIfNotHandled();
        if (intent == null || entryUrl == null) {
            return;
        }
        prependUri(intent, entryUrl);
        completion.invoke();
    }

    // Puts the entry url in front of the uris already carried by the intent.
    private void prependUri(Intent intent, String entryUrl) {
        if (TextUtils.isEmpty(entryUrl)) {
            return;
        }
        // For example, existing uris ["a", "b"] and entry url "e" become ["e", "a", "b"]; with no
        // uri extra the result is just ["e"].
        String[] uris = intent.getStringArrayExtra("uri");
        String[] newUris = new String[(uris != null ? uris.length : 0) + 1];
        newUris[0] = entryUrl;
        if (uris != null) {
            System.arraycopy(uris, 0, newUris, 1, uris.length);
        }
        intent.putExtra("uri", newUris);
    }

    /**
     * When any uri targets a home tab, the activity finishes before routing; otherwise it routes
     * first and then finishes.
     */
    private void routeAndFinish(Intent intent) {
        if (intent == null || !hasHomeTabRoute(intent.getStringArrayExtra("uri"))) {
            handleIntent(intent);
            finish();
            return;
        }
        finish();
        handleIntent(intent);
    }

    /**
     * True as soon as one uri resolves to a HomeTabRouteHandler; null or empty arrays give false.
     */
    private boolean hasHomeTabRoute(String[] uris) {
        if (uris == null || uris.length <= 0) {
            return false;
        }
        for (String uri : uris) {
            if ((Router.findRouter(Uri.parse(uri)) instanceof HomeTabRouteHandler)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Used both after the splash and on recreation: it enqueues the init job, logs the launch with
     * the current intent and then flushes the log config.
     */
    private void startAppInit() {
        startAppInitService();
        logLaunch(getIntent());
        FrogConfig.flush();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            ServiceLocator.launchMonitor().onWindowFocused();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is set before the refresh, because refreshFragments skips its work while
        // started is false.
        this.started.set(true);
        refreshFragments();
    }

    @Override
    protected void onStop() {
        // Cleared before super.onStop, so no fragment update starts while the activity is
        // stopping.
        this.started.set(false);
        super.onStop();
        hideSplashCover();
    }

    /**
     * Request code 1001 is the code onActivityResult matches to treat the result as the splash
     * ending.
     */
    private void showSplash() {
        showSplashCover();
        Intent intent = new Intent(this, SplashActivity.class);
        // Ad clicks are disabled when the launch intent already carries a routable uri, and
        // dont_show_ad is passed through from the launch intent unchanged.
        intent.putExtra("disable_ad_click", shouldDisableAdClick(getIntent()));
        intent.putExtra("dont_show_ad", ArgumentHelper.getBoolean(getIntent(), "dont_show_ad", false));
        startActivityForResult(intent, 1001);
        overridePendingTransition(R.anim.tutor_stay, R.anim.tutor_stay);
    }

    /**
     * True when at least one uri resolves to a router other than FallbackRouteHandler; for example
     * ["unknown", "routable"] gives true, while null, empty or all-fallback arrays give false.
     */
    private static boolean shouldDisableAdClick(Intent intent) {
        if (intent == null) {
            return false;
        }
        String[] uris = intent.getStringArrayExtra("uri");
        if (uris == null || uris.length <= 0) {
            return false;
        }
        for (String uri : uris) {
            if (!(Router.findRouter(Uri.parse(uri)) instanceof FallbackRouteHandler)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Job id 1 with an empty intent; an IllegalArgumentException from enqueueWork is only logged,
     * and the launch carries on without the init job.
     */
    private void startAppInitService() {
        try {
            JobIntentService.enqueueWork(this, AppInitService.class, 1, new Intent(this, AppInitService.class));
        } catch (IllegalArgumentException e) {
            LogEvent.create("/debug/startAppInitService/error").send();
        }
    }

    /**
     * Runs only on a RESULT_OK from the splash: init and networking come first, then the user
     * service is told of an existing login, and the entry url is exchanged only when the launch
     * intent was not a logout.
     */
    private void onSplashFinished() {
        startAppInit();
        NetworkHelper2.init();
        if (UserHelper.isLoggedIn()) {
            ServiceLocator.userService().onLogin(ApplicationHelper.getApplicationContext());
        }
        StorageVolumes.logStartupInfo();
        if (!LogoutHandler.handleLogoutIntent(this, getIntent())) {
            exchangeEntryUrl(getIntent(), () -> onEntryReady());
        }
    }

    /**
     * Returns Unit to act as the exchange completion. If the intent opened something, the launch
     * finishes here; if not, a root instance refreshes the user and tells the view model that home
     * is ready, while a non-root instance just finishes.
     */
    private Unit onEntryReady() {
        if (!handleIntent(getIntent())) {
            if (isTaskRoot()) {
                refreshUserIfNeeded();
                getViewModel().onHomeReady();
            } else {
                finish();
            }
        } else {
            onLaunchFinished();
        }
        return Unit.INSTANCE;
    }

    private void showLoadingDialog() {
        // The dialog is shown only while ActivityUtils reports this activity as active.
        if (!ActivityUtils.isActive(this)) {
            return;
        }
        if (this.loadingDialog == null) {
            this.loadingDialog = com.bramenia.android.common.dialog.LoadingDialogHelper.createWeakLoadingDialog(this, false, false);
        }
        this.loadingDialog.show();
    }

    private void dismissLoadingDialog() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
            // Nulled so the next show builds a new dialog instead of reusing a dismissed one.
            this.loadingDialog = null;
        }
    }

    /**
     * A logged-in user finishes at once; otherwise shared login is tried, and both its success and
     * its failure callback finish the same way, success also logging an event.
     */
    private void onLaunchFinished() {
        FrogConfig.reportBuildInfo();
        if (UserHelper.isLoggedIn()) {
            onShareLoginFinished();
        } else {
            SharedLoginHelper.create(this).tryLogin(new ValueCallback2<Void>() {
                @Override
                public void accept(Void value) {
                    FrogLoggers.create("dateClass").event("shareLoginSuccess");
                    HomeActivity.this.onShareLoginFinished();
                }
            }, new ValueCallback2<Void>() {
                @Override
                public void accept(Void value) {
                    HomeActivity.this.onShareLoginFinished();
                }
            });
        }
        // Receivers are registered right after the shared-login attempt starts, without waiting
        // for its callbacks.
        registerBroadcasts();
    }

    private void onShareLoginFinished() {
        // The flag is set before the event and the refresh, so refreshFragments sees it as true.
        this.shareLoginFinished.set(true);
        this.shareLoginFinishedEvent.setValue(new Event<>(Unit.INSTANCE));
        refreshFragments();
    }

    private void registerBroadcasts() {
        // The null check keeps registration to once per instance, though this is reached from both
        // onLaunchFinished and onNewIntent.
        if (this.broadcastHelper == null) {
            this.broadcastHelper = new LocalBroadcastHelper(this);
            this.broadcastHelper.registerReceivers(new LocalBroadcastHelper.ReceiverCallback() {
                @Override
                public void onReceive2(Context context, Intent intent) {
                    if (intent == null) {
                        return;
                    }
                    String action = intent.getAction();
                    if (TextUtils.equals(action, "login")) {
                        // After shared login has finished, a pending app link takes priority over
                        // the name guide; the guide needs both the extra and a config flag that
                        // defaults to false.
                        if (HomeActivity.this.shareLoginFinished.get()) {
                            if (AppLinkRouter.hasPendingUri()) {
                                HomeActivity.this.shareLoginFinishedEvent.setValue(new Event<>(Unit.INSTANCE));
                            } else if (intent.getBooleanExtra("needNameGuide", false) && AppConfigManager.INSTANCE.getValue("app.grey.enterNameGuide", Boolean.valueOf(false), Boolean.class).booleanValue()) {
                                FrogLogCompat.event("login", "personalInfo");
                                Bundle params = new Bundle();
                                params.putBoolean("launchedByModal", true);
                                HomeActivity.this.presentFragment(NameGuideFragment.class, params, 0);
                            }
                        }
                        // A My Courses tap that was waiting for login is completed by clicking
                        // that tab once the user is logged in.
                        if (HomeActivity.this.fragmentsManager.isPendingMyCourseLogin() && UserHelper.isLoggedIn()) {
                            HomeActivity.this.fragmentsManager.clearPendingMyCourseLogin();
                            HomeActivity.this.clickMyCoursesTab();
                        }
                        // Every login broadcast notifies the user service and updates the
                        // fragments, whatever the shared-login state.
                        ServiceLocator.userService().onLogin(HomeActivity.this);
                        HomeActivity.this.fragmentsManager.update();
                    } else if (TextUtils.equals(action, "login_cancel")) {
                        HomeActivity.this.fragmentsManager.clearPendingMyCourseLogin();
                    } else if (TextUtils.equals(action, "TutorNotificationChecker.TUTOR_NOTIFICATION_UPDATE_ACTION") || TextUtils.equals(action, "TutorNotificationChecker.TUTOR_NOTIFICATION_UPDATE_POLICY_ACTION")) {
                        HomeActivity.this.updateRedPoints();
                    } else if (TextUtils.equals(action, "switch.home.tab")) {
                        HomeActivity.this.fragmentsManager.showTab(HomeTabChangeEvent.getTabId(intent));
                        HomeActivity.this.checkDialogs();
                    }
                }
            }, "login", "login_cancel", "TutorNotificationChecker.TUTOR_NOTIFICATION_UPDATE_ACTION", "TutorNotificationChecker.TUTOR_NOTIFICATION_UPDATE_POLICY_ACTION", "switch.home.tab");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // An intent with the auto-finish extra closes home before super.onNewIntent and before any
        // other handling.
        if (intent != null && intent.getBooleanExtra("HomeRouterHelper.KEY_AUTO_FINISH", false)) {
            finish();
            return;
        }
        super.onNewIntent(intent);
        // Ensures the receivers exist even when the launch never reached onLaunchFinished.
        registerBroadcasts();
        if (intent != null && intent.getBooleanExtra("logout", false)) {
            // A forced logout while My Courses is selected moves the user to the user center tab
            // before the fragments update.
            if (intent.getBooleanExtra("UserHelper.PARAM_KEY_IS_FORCED_LOGOUT", false) && this.fragmentsManager.isMyCoursesSelected()) {
                clickUserCenterTab();
            }
            this.fragmentsManager.update();
        }
        // A pending app link either asks for login first or, when already logged in, fires the
        // event that resumes it; only without a pending link is the new intent exchanged and
        // opened.
        if (AppLinkRouter.hasPendingUri()) {
            if (!UserHelper.isLoggedIn()) {
                UserHelper.openLogin((ActivityResultStarter) this, (Bundle) null);
            } else {
                this.shareLoginFinishedEvent.setValue(new Event<>(Unit.INSTANCE));
            }
        } else {
            exchangeEntryUrl(intent, () -> onNewEntryReady(intent));
            logLaunch(intent);
        }
    }

    private Unit onNewEntryReady(Intent intent) {
        handleIntent(intent);
        return Unit.INSTANCE;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.tutor_activity_home;
    }

    @Override
    public void onDestroy() {
        // Dialogs are released and receivers unregistered before super.onDestroy.
        releaseDialogs();
        if (this.broadcastHelper != null) {
            this.broadcastHelper.unregisterAll();
        }
        super.onDestroy();
        // Only the root path set the router context, and only it creates shareLoginFinishedEvent.
        if (this.shareLoginFinishedEvent != null) {
            AppLinkRouter.clearRouterContext();
        }
    }

    private void releaseDialogs() {
        this.dialogQueue.dismissCurrent();
        dismissLoadingDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateRedPoints();
        // Refreshes the notification summary and then checks for due dialogs on every resume.
        TutorNotificationChecker.refresh(false);
        checkDialogs();
    }

    /**
     * Both flags must be true, so the fragments update only after shared login has finished and
     * while the activity is started.
     */
    public void refreshFragments() {
        if (this.shareLoginFinished.get() && this.started.get()) {
            this.fragmentsManager.update();
        }
    }

    /**
     * Example: with 0 messages, coupons, moments and news, feedback read and no badge, the user
     * center has no dot; any one of them turns it on. The My Courses dot follows its own
     * notification count, and logging out clears both.
     */
    public void updateRedPoints() {
        if (UserHelper.isLoggedIn()) {
            TutorNotificationChecker.TutorNotificationSummary summary = TutorNotificationChecker.loadSummary();
            // The message count adds unread messages, unread system messages and unread
            // conversations.
            int msgNum = ServiceLocator.messageService().getUnreadCount() + summary.getUnreadSystemMessageCount()
                    + ServiceLocator.conversationService().getUnreadCount();
            int couponNum = summary.getUnreadCouponCount();
            int momentsNum = summary.getUnreadMomentCount();
            boolean shouldShowRedDot = false;
            if (summary.getUnreadNewsCount() > 0) {
                shouldShowRedDot = true;
            }
            setRedPoint(R.id.tutor_tab_user_center, ((msgNum > 0) || (couponNum > 0) || (momentsNum > 0) || shouldShowRedDot) || !FeedbackHelper.isRead() || UserCenterBadgeHelper.shouldShow());
            shouldShowRedDot = false;
            if (summary.getMyCourseNotificationCount() > 0) {
                shouldShowRedDot = true;
            }
            setRedPoint(R.id.tutor_tab_my_courses, shouldShowRedDot);
            return;
        }
        setRedPoint(R.id.tutor_tab_user_center, false);
        setRedPoint(R.id.tutor_tab_my_courses, false);
    }

    /**
     * A tab missing from the current layout is skipped silently.
     */
    private void setRedPoint(int tabId, boolean redDot) {
        HomeTabView tabView = (HomeTabView) findViewById(tabId);
        if (tabView != null) {
            tabView.setRedPoint(redDot);
        }
    }

    /**
     * callOnClick runs the tab's own click listener, so switching works just as a user tap would.
     */
    private void clickMyCoursesTab() {
        HomeTabView tabView = (HomeTabView) findViewById(R.id.tutor_tab_my_courses);
        if (tabView != null) {
            tabView.callOnClick();
        }
    }

    private void clickUserCenterTab() {
        HomeTabView tabView = (HomeTabView) findViewById(R.id.tutor_tab_user_center);
        if (tabView != null) {
            tabView.callOnClick();
        }
    }

    /**
     * A logout intent counts as handled; any other intent is handled only if HomeLauncher opened
     * its uris. A null intent returns false.
     */
    protected boolean handleIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        if (LogoutHandler.handleLogoutIntent(this, intent)) {
            return true;
        }
        return HomeLauncher.openUrisFromIntent(this, intent);
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms shows the toast; a press at 12000 ms is 2000 ms later,
        // under 3000, and finishes. A non-root instance, or one whose keyfrom is listed, finishes
        // on the first press.
        if (System.currentTimeMillis() - this.lastBackPressedTime < 3000 || !isTaskRoot() || shouldBackAtOnce()) {
            finish();
        } else {
            this.lastBackPressedTime = System.currentTimeMillis();
            ToastUtils.show(this, getString(R.string.tutor_tip_exit_app_next_back_pressed) + getString(R.string.tutor_app_name));
        }
    }

    // Apps that launched us expect a single back press to leave.
    private boolean shouldBackAtOnce() {
        String keyfrom = getKeyFrom(getIntent());
        return TextUtils.equals(keyfrom, "ape") || TextUtils.equals(keyfrom, "apeTeacher") || TextUtils.equals(keyfrom, "solar") || TextUtils.equals(keyfrom, "tutor") || TextUtils.equals(keyfrom, "backAtOnce");
    }

    /**
     * A null intent yields an empty keyfrom, which matches none of the back-at-once values.
     */
    private String getKeyFrom(Intent intent) {
        if (intent == null) {
            return "";
        }
        return ArgumentHelper.getString(intent.getExtras(), "keyfrom");
    }

    private void logLaunch(Intent intent) {
        // Logs a launch event tagged with the intent's keyfrom, or an empty one for a null intent.
        FrogLoggers.create((String) null).withParam("keyfrom", getKeyFrom(intent)).event("launch");
    }

    /**
     * The shared-login flag is saved so a recreated activity can refresh its fragments without
     * repeating the launch steps that set it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_ACTIVE_TAB_ID, this.fragmentsManager.getCurrentTabId());
        outState.putBoolean(KEY_SHARE_LOGIN_FINISHED, this.shareLoginFinished.get());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Each value is restored only when present; showTab runs on the manager created in
        // onCreate, which runs first.
        if (savedInstanceState.containsKey(KEY_ACTIVE_TAB_ID)) {
            this.fragmentsManager.showTab(savedInstanceState.getInt(KEY_ACTIVE_TAB_ID));
        }
        if (savedInstanceState.containsKey(KEY_SHARE_LOGIN_FINISHED)) {
            this.shareLoginFinished.set(savedInstanceState.getBoolean(KEY_SHARE_LOGIN_FINISHED));
        }
    }

    /**
     * The user is refreshed only when logged in with a system-made nickname or no school; the
     * reply is skipped if the activity is finishing or the request was cancelled.
     */
    private void refreshUserIfNeeded() {
        if (UserHelper.isLoggedIn()) {
            User user = UserHelper.getCurrentUser();
            if (user != null && (user.isSystemGenNickname() || user.getSchool() == null)) {
                UserHelper.refreshCurrentUser(this, new DefaultResponseListener() {
                    @Override
                    public void onSuccess2(Request<ApiResponse> request, ApiResponse response) {
                        super.onSuccess2(request, response);
                        if (!HomeActivity.this.isFinishing() && !request.isCanceled()) {
                            User user = GsonHelper.fromJson(response.data, User.class);
                            // The parsed user is checked against the block list before the badges
                            // are redrawn.
                            UserDialogs.blockIfInBlackList(HomeActivity.this, user);
                            HomeActivity.this.updateRedPoints();
                        }
                    }
                });
            }
        }
    }

    public HomeFragmentsManager getFragmentsManager() {
        return this.fragmentsManager;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super.onActivityResult is still called for every request code, after the splash case.
        if (requestCode == 1001) {
            hideSplashCover();
            // A result of 16 closes home, and any other result leaves home showing without init.
            if (resultCode == RESULT_OK) {
                onSplashFinished();
                SplashHelper.onSplashFromIntent(this, data);
            } else if (resultCode == 16) {
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void hideSplashCover() {
        // FLAG_FULLSCREEN is set while the splash covers the screen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The background is made transparent before hiding.
        this.splashCover.setBackgroundColor(Color.TRANSPARENT);
        // Visibility goes through a helper on the splash cover view.
        ViewKt.setVisible(this.splashCover, false);
    }

    private void showSplashCover() {
        // Sets the fullscreen flag that hideSplashCover clears.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewKt.setVisible(this.splashCover, true);
    }

    @Override
    public void enqueue(Dialog dialog) {
        this.dialogQueue.enqueue(dialog);
    }

    @Override
    public boolean hasPending() {
        return this.dialogQueue.hasPending();
    }

    /**
     * When a dialog owner reports completion, the queue is re-checked for the next due dialog.
     */
    @Override
    public void onComplete() {
        checkDialogs();
    }

    /**
     * Time zone first, then the replay guide; both go through dialogQueue so they are not shown
     * together.
     */
    private void checkDialogs() {
        checkTimeZoneDialog();
        requestReplayGuide();
    }

    private void checkTimeZoneDialog() {
        // Only the My Courses tab may raise the time zone dialog, and only when the checker
        // returns one.
        if (this.fragmentsManager.getCurrentTabId() == R.id.tutor_tab_my_courses) {
            Dialog dialog = TimeZoneChecker.createDialogIfNeeded(this);
            if (dialog != null) {
                this.dialogQueue.enqueue(dialog);
            }
        }
    }

    private void requestReplayGuide() {
        // The guide may post to guideEvent, whose observer calls showReplayGuide.
        this.replayGuide.requestShowGuide(this.guideEvent);
    }

    private void showReplayGuide() {
        // The guide is queued only on My Courses and only once; it is marked as shown to the guide
        // store when the dialog actually appears, not when it is queued.
        if (this.fragmentsManager.getCurrentTabId() == R.id.tutor_tab_my_courses && !this.guideShown) {
            Dialog dialog = this.replayGuide.createGuideDialog(this);
            dialog.setOnShowListener(dialogInterface -> onGuideShown(dialogInterface));
            this.dialogQueue.enqueue(dialog);
            this.guideShown = true;
        }
    }

    private void onGuideShown(DialogInterface dialogInterface) {
        this.replayGuide.markGuideShown();
    }
}
