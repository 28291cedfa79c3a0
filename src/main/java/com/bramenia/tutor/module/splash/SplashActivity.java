/*
 * Launch screen that first shows the privacy dialog, then on pre-Q devices asks once for
 * phone-state permission, then shows at most one cached splash image. proceedWithSplash reads the
 * stored SplashInfo, picks the first splash SplashHelper accepts and decodes its cached file on a
 * background task; if none qualifies or decoding fails, the activity finishes after a delay or at
 * once. A shown image ends the activity after its display duration, on skip, or on click when a
 * click is allowed and an ad URL exists. Results are RESULT_OK with no data, RESULT_OK with the
 * Splash under "data" after an ad click, or code 16 when privacy is refused.
 */
package com.bramenia.tutor.module.splash;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;

import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.ArgumentHelper;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ScreenUtils;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.helper.AgreementManager;
import com.bramenia.tutor.infra.activity.BaseActivity;
import com.bramenia.tutor.infra.frog.FrogLoggers;
import com.bramenia.tutor.infra.frog.RouteBuilder;
import com.bramenia.tutor.infra.permission.PermissionHelper;
import com.bramenia.tutor.infra.prefs.PrefsStore;
import com.bramenia.tutor.module.userStart.login.helper.QuickLoginHelper;
import com.zensazo.tutor.R;

import java.io.IOException;
import java.lang.ref.WeakReference;

import kotlin.Unit;
import permissions.dispatcher.PermissionRequest;

/**
 * 开屏页
 */
public class SplashActivity extends BaseActivity {

    /**
     * Window size used to crop the splash image; height excludes the bottom strip.
     */
    private int windowWidth;
    private int windowHeight;
    /**
     * Whether tapping the image opens the ad; forced to false whenever showAd is false.
     */
    private boolean adClickEnabled = false;
    private boolean showAd = false;//是否展示广告图片
    private ViewStub splashViewStub;
    private Button skipButton;
    private ImageView splashImageView;
    private AgreementManager splashDialogHelper = new AgreementManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the splash service is told of creation ahead of the base
        // activity's setup.
        ServiceLocator.getSplashService().onSplashCreate();
        super.onCreate(savedInstanceState);
        // Both extras default to false, so a plain launch shows the ad and accepts clicks.
        adClickEnabled = !ArgumentHelper.getBoolean(getIntent(),
                "disable_ad_click", false);
        showAd = !ArgumentHelper.getBoolean(getIntent(),
                "dont_show_ad", false);
        //不再展示广告图片的同时，不响应点击事件
        if (!showAd) {
            adClickEnabled = false;
        }

        windowWidth = ScreenUtils.getScreenWidth();
        // The image area is the screen height minus the tutor_splash_bottom_height strip, so a
        // 1920 px screen with a 200 px strip gives 1720.
        windowHeight = ScreenUtils.getScreenHeight() - ResourceUtils
                .getDimensionPixelSize(R.dimen.tutor_splash_bottom_height);
        // The stub is inflated only in showSplashImage, so launches without an image never build
        // the image views.
        splashViewStub = (ViewStub) findViewById(R.id.tutor_splash_viewstub);

        showPrivacyDialog();
    }

    private void showPrivacyDialog() {
        // Once the policy flag is set, later launches skip the dialog and go straight to the
        // permission step.
        if (splashDialogHelper.isPolicyShown()) {
            checkPhonePermissionAndProceed();
            return;
        }

        splashDialogHelper.showDialog(this,
                this::onPrivacyAgreed,
                this::onPrivacyRefused);
    }

    private Unit onPrivacyAgreed(DialogInterface dialog) {
        dialog.dismiss();
        // The flag is set only on agreement; refusing leaves it unset, so the dialog appears again
        // on the next launch.
        checkPhonePermissionAndProceed();
        splashDialogHelper.setPolicyShown(true);
        return Unit.INSTANCE;
    }

    private Unit onPrivacyRefused(DialogInterface dialog) {
        dialog.dismiss();
        // Refusal ends the activity with result code 16 instead of RESULT_OK.
        finishWithCancel();
        return Unit.INSTANCE;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            ServiceLocator.getSplashService().onSplashFocusGained();
        } else {
            ServiceLocator.getSplashService().onSplashFocusLost();
        }
    }

    @Override
    public void onBackPressed() {
        // 禁止back backButton返回
    }

    /**
     * 从缓存中读取 Splash 信息
     *
     * @return Splash 信息包装类
     */
    private SplashInfo loadSplashInfo() {
        String content = PrefsStore.defaultStore()
                .getString("pref_splash_info", "");
        // No stored JSON yields an info with an empty list, so proceedWithSplash falls through to
        // the delayed finish.
        return content.isEmpty()
                ? SplashInfo.createEmptySplashInfo()
                : GsonHelper.fromJson3(content, SplashInfo.class);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.tutor_activity_splash_stub;
    }

    @Override
    protected boolean isStatusBarIgnored() {
        return true;
    }

    private void checkPhonePermissionAndProceed() {
        // On Android Q and later the phone-state permission is never requested here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            proceedWithSplash();
            return;
        }

        boolean hasRequested = PrefsStore.defaultStore()
                .getBoolean("key_has_request_phone_state_permission", false);
        // The request happens at most once per install: the flag is written right after asking,
        // whatever the user answers, and later launches proceed directly.
        if (!hasRequested) {
            requestPhonePermission();
            PrefsStore.defaultStore().putBoolean(
                    "key_has_request_phone_state_permission", true);
        } else {
            proceedWithSplash();
        }
    }

    private void requestPhonePermission() {
        PermissionHelper.ensurePermission(
                this,
                PermissionHelper.PermissionType.READ_PHONE_PERMISSION,
                this::requestPhoneStatePermission
        );
    }

    private Unit requestPhoneStatePermission() {
        SplashPermissions.checkAndRequestPhoneState(this);
        return Unit.INSTANCE;
    }

    /**
     * Called by SplashPermissions when phone state is granted; continues the splash and reports
     * authority_status 1.
     */
    void hasPending() {
        proceedWithSplash();
        RouteBuilder.create()
                .put("authority_status", 1)
                .openUrl("/event/readPhoneState/status");
    }

    private void proceedWithSplash() {
        if (showAd) {
            // Only the first displayable splash is used; returning inside the loop skips the
            // fallback delay, since the image task then finishes the activity itself.
            SplashInfo splashInfo = loadSplashInfo();

            // 加载数据失败，直接结束 Activity
            if (splashInfo != null
                    && splashInfo.getSplashes() != null
                    && !splashInfo.getSplashes().isEmpty()) {
                // 同时只展示第一个可展示的 Splash
                for (Splash splash : splashInfo.getSplashes()) {
                    if (SplashHelper.isDisplayable(splash)) {
                        // The cap is stored before the image is decoded, even if decoding later
                        // fails.
                        SplashHelper.saveDailyLimit(splash.getMaxDailyDisplayTimes());
                        new SplashImageTask(this, splash).execute();
                        return;
                    }
                }
            }
        }
        // Fallback for ads off, no cached info or no displayable splash: finish after the activity
        // animation duration.
        finishAfterDelay(getResources()
                .getInteger(R.integer.tutor_activity_animation_duration));
    }

    // 显示 Splash 图像
    private void showSplashImage(final Splash splash, Bitmap bitmap) {
        // A ViewStub can be inflated only once; each launch runs at most one image task, so this
        // runs once.
        splashViewStub.inflate();
        splashImageView = (ImageView) findViewById(R.id.tutor_splash_image);
        splashImageView.setImageBitmap(bitmap);
        skipButton = (Button) findViewById(R.id.tutor_splash_skip_button);
        skipButton.setOnClickListener(view -> { //跳过开屏页
            FrogLoggers.create("")
                    .click("splashScreenSkipped");
            finishSplashActivity();
        });
        // When clicks are off, the image has no listener and only skip or the timer ends the
        // activity.
        if (adClickEnabled) { // 可以点击开屏页跳转
            splashImageView.setOnClickListener(view -> onSplashImageClicked(splash, view));
        }
        // The daily count is raised only when an image is actually shown, not when one merely
        // qualifies.
        SplashHelper.recordSplashShown(splash.getId());
        FrogLoggers.create("splash")
                .withParam("splashId", splash.getId())
                .event("display");

        // Display duration is in milliseconds and starts counting once the image is set.
        finishAfterDelay(splash.getDisplayDuration());
    }

    private void onSplashImageClicked(Splash splash, View view) {
        FrogLoggers.create("")
                .withParam("splashId", splash.getId())
                .click("splashScreen");
        finishWithSplashResult(splash);
    }

    private void finishWithSplashResult(Splash splash) {
        // 有点击链接，结束 Splash Activity
        if (splash != null && !TextUtils.isEmpty(splash.getAdUrl())) {
            Intent intent = new Intent();
            // The Splash travels as a Serializable extra that SplashHelper.onSplashFromIntent
            // reads back to open the link.
            intent.putExtra("data", splash);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    private void finishAfterDelay(long delay) {
        // The Handler binds to the calling thread's looper, here the main thread, so the finish
        // runs on the UI thread.
        new Handler().postDelayed(this::onDelayFinished, delay);
    }

    private void onDelayFinished() {
        finishSplashActivity();
    }

    private void finishSplashActivity() {
        // Normal exit: prefetch the phone number, return RESULT_OK without data and fade out.
        QuickLoginHelper.prefetchPhoneNumber();
        setResult(Activity.RESULT_OK);
        finish();
        overridePendingTransition(R.anim.tutor_stay, R.anim.tutor_alpha_out_long);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are passed to SplashPermissions, which reacts only to request code 4.
        SplashPermissions.onPhoneStateResult(this, requestCode, grantResults);
    }

    void runPermissionCallback(PermissionRequest callback) {
        // The rationale is not shown to the user; the request is simply repeated through proceed.
        callback.proceed();
    }

    /**
     * Denial still continues the splash, reporting authority_status 0 rather than blocking the
     * launch.
     */
    void onPhoneStatePermissionDenied() {
        proceedWithSplash();
        RouteBuilder.create()
                .put("authority_status", 0)
                .openUrl("/event/readPhoneState/status");
    }

    private void finishWithCancel() {
        setResult(16);
        finish();
    }

    /**
     * 异步获取 Splash Bitmap
     */
    private static class SplashImageTask extends AsyncTask<Void, Void, Bitmap> {

        /**
         * A weak reference lets a finished activity be collected while decoding runs; a cleared
         * reference makes both stages do nothing.
         */
        private WeakReference<SplashActivity> activityRef;
        private Splash splash;

        private SplashImageTask(SplashActivity activity, Splash splash) {
            this.splash = splash;
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Bitmap doInBackground(Void... arg0) {
            SplashActivity activity = activityRef.get();
            try {
                // A missing splash or activity, an unreadable file, or a zero window size all
                // yield null, which onPostExecute turns into finishing the activity.
                return splash == null || activity == null ? null :
                        SplashHelper.decodeCroppedBitmap(splash.getLocalImageUrl(),
                                activity.windowWidth, activity.windowHeight);
            } catch (IOException | IllegalArgumentException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            SplashActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            if (bitmap != null) {
                // A decoded bitmap is shown; any null result ends the splash at once without the
                // delay.
                activity.showSplashImage(splash, bitmap);
            } else {
                activity.finishSplashActivity();
            }
        }
    }

}
