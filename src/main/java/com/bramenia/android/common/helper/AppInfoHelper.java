/*
 * Reads facts about the running app through the context that ApplicationHelper supplies: product
 * id, flavor, package name, label and version. Comparing the product id decides where the version
 * comes from. Tutor and admin products report the installed package's versionName, and any other
 * product reports a version string resource. Failed package lookups fall back to an empty version
 * or a fixed label instead of throwing.
 */
package com.bramenia.android.common.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bramenia.android.common.AppResources;
import com.bramenia.android.common.model.ProductType;
import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.android.common.util.ResourceUtils;

public class AppInfoHelper {
    /**
     * 获取当前应用的版本号
     *
     * @return 版本号
     */
    public static String getAppVersion() {
        // When the product is neither tutor nor admin, the version comes from the string resource
        // rather than the installed package, so it can differ from versionName.
        if (!isTutorProduct() && !isAdminProduct()) {
            return ResourceUtils.getString(AppResources.StringIds.tutor_lib_version);
        }
        return getVersionName();
    }

    private static boolean isAdminProduct() {
        return AppInfoHelper.getProductId() == ProductType.admin.productId;
    }

    public static int getAppFlavor() {
        return ApplicationHelper.getAppFlavor();
    }

    public static boolean isTutorProduct() {
        return AppInfoHelper.getProductId() == ProductType.tutor.productId;
    }
    /**
     * 获取当前产品类型
     *
     * @return {@link ProductType}
     */
    public static int getProductId() {
        return ApplicationHelper.getProductId();
    }

    public static String getVersionName() {
        PackageInfo pi = getPackageInfo2();
        // Returns an empty string, not null, when the package lookup failed.
        return pi == null ? "" : pi.versionName;
    }

    private static PackageInfo getPackageInfo2() {
        try {
            Context context = ApplicationHelper.getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * 获取应用的包名
     *
     * @return 包名
     */
    public static String getPackageName() {
        Context context = ApplicationHelper.getContext();
        return getPackageName(context);
    }

    /**
     * 获取包名
     */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppLabel() {
        Context context = ApplicationHelper.getContext();
        PackageManager pm = context.getPackageManager();
        ApplicationInfo ai = null;
        try {
            ai = pm.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // ignore
        }
        // A failed lookup leaves ai null, so the fixed fallback label is returned instead of the
        // package's own label.
        return null != ai ? (String) pm.getApplicationLabel(ai) : "示例应用";
    }

}
