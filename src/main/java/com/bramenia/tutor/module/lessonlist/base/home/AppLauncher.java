/*
 * Opens the tutor app when it is installed and otherwise sends the user to a download web page.
 * launchTutor checks installation through isPackageInstalled and then tries launchPackage, putting
 * the product name in a keyfrom extra. If there is no launch intent, it falls back to
 * openDownloadPage, which formats the download address and hands it to openUrl. Activities are
 * started from an application-level context, so both intents set FLAG_ACTIVITY_NEW_TASK, which
 * Android requires for a start outside an activity.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.zensazo.android.common.app.env.Logger2;
import com.bramenia.android.common.helper.AppInfoHelper;
import com.bramenia.android.common.model.ProductType;
import com.bramenia.android.common.util.ApplicationHelper;

import java.util.Locale;

public class AppLauncher {

    /**
     * There are two %s slots: openDownloadPage fills the first with the product name and the
     * second with the app version name.
     */
    private static final String DOWNLOAD_URL_FORMAT =
            "http://www.learning-app.example" + "?fromApp=%s&appVersion=%s";

    public static boolean isTutorInstalled() {
        return isPackageInstalled(ApplicationHelper.getContext(), "com.zensazo.tutor");
    }

    public static void launchTutor() {
        if (isTutorInstalled()) {
            ProductType productId = ProductType.of(ApplicationHelper.getProductId());
            Bundle bundle = new Bundle();
            bundle.putString("keyfrom", productId.name());
            // launchPackage returns false when the package has no launch activity, so an installed
            // app without one still leads to the download page.
            if (!launchPackage(ApplicationHelper.getContext(), "com.zensazo.tutor", bundle)) {
                openDownloadPage();
            }
        } else {
            openDownloadPage();
        }
    }

    private static void openDownloadPage() {
        ProductType productId = ProductType.of(AppInfoHelper.getProductId());
        String versionName = AppInfoHelper.getVersionName();
        // The default locale does not change the output here, because both arguments are strings
        // formatted with %s.
        String downloadUrl = String.format(Locale.getDefault(), DOWNLOAD_URL_FORMAT, productId.name(), versionName);
        openUrl(downloadUrl);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        if (pm != null) {
            try {
                // Flags 0 requests no extra package details. A missing package throws
                // NameNotFoundException, which is swallowed, so the method returns false.
                PackageInfo info = pm.getPackageInfo(packageName, 0);
                if (info != null) {
                    return true;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return false;
    }

    /**
     * 启动某个包名.
     * 使用包名所在的 main activity.
     */
    public static boolean launchPackage(Context context, String packageName, Bundle bundle) {
        PackageManager pm = context.getPackageManager();
        if (pm != null) {
            // This is null when the package is absent or declares no launcher activity, and the
            // method then returns false.
            Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (bundle != null) {
                    launchIntent.putExtras(bundle);
                }
                // True is returned once startActivity is called, without waiting for the target
                // activity.
                context.startActivity(launchIntent);
                return true;
            }
        }
        return false;
    }

    /**
     * 调起 url 对应的 app.
     */
    public static void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Any failure to start, such as no app handling the address, is logged rather than
            // thrown, so the caller gets no signal.
            ApplicationHelper.getContext().startActivity(intent);
        } catch (Exception e) {
            Logger2.error(AppLauncher.class, e);
        }
    }
}
