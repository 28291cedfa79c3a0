/*
 * Shows a cached splash ad at launch after runtime permission checks, then finishes with a result
 * for the caller. onCreate measures the image area and goes through the permission dispatcher.
 * Once permissions pass, showSplashIfAvailable reads saved splash JSON from preferences, picks the
 * first displayable splash and loads its image on a background AsyncTask. A loaded bitmap inflates
 * the stub, wires the skip and click listeners and schedules a timeout from the ad's own duration.
 * No ad leads to a short timeout, and a failed load goes straight to enterMain. Denied permissions
 * open a dialog, and onResume rechecks when pendingPermissionCheck is set.
 */
package com.vallenix.tutor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;

import com.zensazo.tutor.TutorResources;
import com.vallenix.tutor.common.activity.BaseActivity;
import com.vallenix.tutor.common.helper.AppNameProvider;
import com.vallenix.tutor.common.helper.JsonHelper;
import com.bramenia.tutor.infra.prefs.PrefsStore;
import com.vallenix.tutor.common.util.ResourceUtils;
import com.vallenix.tutor.data.common.Splash;
import com.vallenix.tutor.data.common.SplashInfo;
import com.vallenix.tutor.helper.PermissionDialogHelper;
import com.vallenix.tutor.helper.SplashHelper;

import java.io.IOException;

import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import com.vallenix.tutor.helper.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

/**
 * 开屏页
 */
@RuntimePermissions
public class SplashActivity extends BaseActivity {

    /**
     * Inflated only after an ad bitmap loads, so skipButton and splashImage stay null until then.
     */
    private ViewStub splashStub;
    private Button skipButton;
    private ImageView splashImage;
    /**
     * screenWidth and imageHeight are measured once in onCreate and serve as the target size for
     * decoding the ad image.
     */
    private int screenWidth;
    private int imageHeight;

    /**
     * 点击提示修改权限
     */
    private PermissionDialogHelper.DialogListener dialogListener = new SplashPermissionDialogListener(this);
    /**
     * When true, the next onResume clears it and rechecks both permissions. It is package-private,
     * so other classes in this package can set it.
     */
    boolean pendingPermissionCheck;

    /**
     * 点击广告时，若未禁止点击且广告有链接，带着广告数据结束开屏页。
     */
    static void handleSplashClick(SplashActivity activity, Splash splash) {
        // An absent intent allows clicks; otherwise the disable_ad_click extra (default false)
        // must be false. The splash must also be non-null with a non-empty ad URL. If any check
        // fails nothing happens and the page stays open.
        Intent intent = activity.getIntent();
        if ((intent != null ? !intent.getBooleanExtra("disable_ad_click", false) : true) && splash != null
                && !TextUtils.isEmpty(splash.getAdUrl())) {
            Intent result = new Intent();
            // The caller gets the clicked splash under the data extra along with RESULT_OK.
            result.putExtra("data", splash);
            activity.setResult(RESULT_OK, result);
            activity.finish();
        }
    }

    /**
     * 结束开屏页，进入主页。
     */
    static void enterMain(SplashActivity activity) {
        activity.setResult(RESULT_OK);
        activity.finish();
        // Called after finish so it replaces the default transition: the incoming screen uses the
        // stay animation and this one fades out with the long alpha animation.
        activity.overridePendingTransition(TutorResources.AnimIds.tutor_stay, TutorResources.AnimIds.tutor_alpha_out_long);
    }

    static void finishWithExitResult(SplashActivity activity) {
        // A result code other than RESULT_OK lets the caller tell this finish apart from
        // enterMain.
        activity.setResult(16);
        activity.finish();
    }

    @Override
    protected final int getContentLayout() {
        return TutorResources.LayoutIds.tutor_activity_splash_stub;
    }

    @Override
    protected final boolean hasCustomStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenWidth = com.bramenia.android.common.util.ScreenUtils.getScreenWidth();
        // Example: a screen height of 1920 minus a 240 px bottom area gives an image height of
        // 1680.
        imageHeight = com.bramenia.android.common.util.ScreenUtils.getScreenHeight() - ResourceUtils
                .getDimensionPixelSize(TutorResources.DimenIds.tutor_splash_bottom_height);
        splashStub = (ViewStub) findViewById(TutorResources.ViewIds.tutor_splash_viewstub);
        // Rather than calling showSplashIfAvailable directly, onCreate goes through the
        // dispatcher, which checks permissions first.
        SplashActivityPermissionsDispatcher.showSplashIfAvailableWithPermissionCheck(this);
    }

    final void showSplashIfAvailable() {
        // 若无开屏广告，直接进入主页
        SplashInfo splashInfo;
        // An empty stored string yields SplashInfo.createEmptySplashInfo instead of parsing.
        // Otherwise the JSON is parsed and may come back null, which the next check covers.
        String preSplashStr = PrefsStore.forName("lib.pref").getString("pref_splash_info", "");
        if (preSplashStr.isEmpty()) {
            splashInfo = SplashInfo.createEmptySplashInfo();
        } else {
            splashInfo = JsonHelper.fromJson(preSplashStr, SplashInfo.class);
        }
        if (splashInfo == null || splashInfo.getSplashes() == null || splashInfo.getSplashes().isEmpty()) {
            // With no splash list, the page still waits one common animation duration before the
            // timeout runnable fires.
            postSkipTimeout(getResources().getInteger(TutorResources.IntegerIds.tutor_common_animation_duration));
        } else {
            // 取出第一个可显示的广告
            for (Splash splash : splashInfo.getSplashes()) {
                // Splashes are tried in stored order, and only the first that passes shouldDisplay
                // is used. Its display times are updated here, before its image has even loaded.
                if (SplashHelper.shouldDisplay(splash)) {
                    SplashHelper.updateDisplayTimes(splash.getMaxDailyDisplayTimes());

                    // 异步加载开屏页广告图
                    new SplashImageLoader(splash).execute();
                    // Returning stops the loop and skips the fallback timeout below; the loader's
                    // onPostExecute decides what happens next.
                    return;
                }
            }
            // 没有可显示的开屏广告，进入主页
            postSkipTimeout(getResources().getInteger(TutorResources.IntegerIds.tutor_common_animation_duration));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        // super runs first, then the dispatcher routes the grant results to the annotated granted
        // or denied methods.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        SplashActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 申请权限后从设置页返回，再检查权限
        if (pendingPermissionCheck) {
            // Cleared before checking, so a later resume repeats the check only if the flag is set
            // again.
            pendingPermissionCheck = false;
            boolean permissionWrite = PermissionUtils.hasSelfPermissions(this,
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
            boolean permissionPhone = PermissionUtils.hasSelfPermissions(this,
                    new String[]{"android.permission.READ_PHONE_STATE"});
            // Both granted shows the splash directly. Storage alone moves on to the phone-state
            // request. Anything else restarts from the same dispatcher call used in onCreate.
            if (permissionWrite && permissionPhone) {
                showSplashIfAvailable();
            } else if (permissionWrite) {
                SplashActivityPermissionsDispatcher.requestPhoneStateWithPermissionCheck(this);
            } else {
                SplashActivityPermissionsDispatcher.showSplashIfAvailableWithPermissionCheck(this);
            }
        }
    }

    /**
     * 跳过开屏页的超时。
     *
     * @param displayDuration 最大显示时长
     */
    private void postSkipTimeout(long displayDuration) {
        // new Handler() binds to the calling thread's looper, so the runnable fires on that thread
        // after displayDuration milliseconds.
        new Handler().postDelayed(new SplashTimeoutRunnable(this), displayDuration);
    }

    /**
     * Intercept the keyEvent to prohibit the Back gesture.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * No rationale is shown for either permission; each rationale handler makes one call on the
     * request and returns.
     */
    @OnShowRationale("android.permission.WRITE_EXTERNAL_STORAGE")
    static void showStoragePermissionRationale(PermissionRequest request) {
        request.a();
    }

    @OnShowRationale("android.permission.READ_PHONE_STATE")
    static void showPhoneStatePermissionRationale(PermissionRequest request) {
        request.a();
    }

    @OnNeverAskAgain("android.permission.WRITE_EXTERNAL_STORAGE")
    @OnPermissionDenied("android.permission.WRITE_EXTERNAL_STORAGE")
    final void onStoragePermissionDenied() {
        String appName = AppNameProvider.getAppName();
        PermissionDialogHelper.showPermissionDialog(this,
                ResourceUtils.formatString(TutorResources.StringIds.tutor_storage_permission_rationale, appName, appName),
                dialogListener);
    }

    @OnNeverAskAgain("android.permission.READ_PHONE_STATE")
    @OnPermissionDenied("android.permission.READ_PHONE_STATE")
    final void onPhoneStatePermissionDenied() {
        String appName = AppNameProvider.getAppName();
        PermissionDialogHelper.showPermissionDialog(this,
                ResourceUtils.formatString(TutorResources.StringIds.tutor_phone_state_permission_rationale, appName, appName),
                dialogListener);
    }

    /**
     * 异步加载开屏页广告图。
     */
    final class SplashImageLoader extends AsyncTask<Void, Void, Bitmap> {
        /**
         * The splash chosen in showSplashIfAvailable; onPostExecute later reads its id and display
         * duration.
         */
        Splash splash;

        /**
         * @param splash 开屏页广告
         */
        public SplashImageLoader(Splash splash) {
            this.splash = splash;
        }

        /**
         * 加载缓存的开屏页广告图。
         *
         * @return 图像 bitmap
         */
        private Bitmap loadBitmap() {
            Bitmap bitmap = null;
            if (splash != null) {
                try {
                    // Decoded to the screen width and the height above the bottom area. An
                    // IOException is swallowed and leaves the result null.
                    bitmap = SplashHelper.loadBitmap(splash.getLocalImageUrl(), screenWidth, imageHeight);
                } catch (IOException e) {
                    // ignore
                }
            }
            return bitmap;
        }

        @Override
        protected final Bitmap doInBackground(Void... params) {
            // 后台加载开屏广告图
            return loadBitmap();
        }

        @Override
        protected final void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            if (result != null) {
                // The stub is inflated only here, so the image view and skip button can be looked
                // up only after this call.
                splashStub.inflate();
                splashImage = (ImageView) findViewById(TutorResources.ViewIds.tutor_splash_image);
                skipButton = (Button) findViewById(TutorResources.ViewIds.tutor_splash_skip_button);
                // 显示开屏页广告，直到一定时间后跳转到主页或者点击广告
                splashImage.setImageBitmap(result);
                // 点击跳过按钮时关掉开屏页
                skipButton.setOnClickListener(new SkipButtonClickListener(this));
                // 点击广告时跳转到指定页面
                splashImage.setOnClickListener(new SplashImageClickListener(this));

                // Marked as displayed and logged only once the image is set, whereas
                // updateDisplayTimes already ran before loading.
                SplashHelper.markDisplayed(splash.getId());
                com.vallenix.tutor.log.EventLogger.of("splash").log("display");
                // This timeout uses the splash's own display duration instead of the common
                // animation duration.
                postSkipTimeout(splash.getDisplayDuration());
            } else {
                // 广告图加载失败，进入主页
                enterMain(SplashActivity.this);
            }
        }
    }
}
