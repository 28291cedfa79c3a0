/*
 * Holds the fixed version thresholds for replay data, asks the server which versions an episode's
 * replay is compatible with, and shows the dialogs used when a replay cannot be played.
 * checkVersions sends 3, the same number getCurrentVersion returns, and reports either the version
 * array or an error text through VersionCallback. The three dialog methods differ only in their
 * message; they share one builder whose buttons leave dismissal to a DialogButtonProvider.
 */
package com.vallenix.tutor.live.helper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.vallenix.tutor.live.LiveAndroid.DialogButtonProvider;
import com.vallenix.tutor.live.LiveResources.StringRes;
import com.vallenix.tutor.live.common.helper.DialogHelper;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.network.ApiError;
import com.vallenix.tutor.live.network.RetryCallback;
import com.vallenix.tutor.live.network.api.ReplayApi;
import com.vallenix.tutor.live.network.api.ReplayApi.ReplayCompatibleInfo;
import com.bramenia.android.common.util.ResourceUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.Call;

public class ReplayVersionChecker {
    private static IDebugLog logger = FrogLog.createLog("replayVersion");

    /**
     * A response with a version array reaches onVersionsReceived; a null array is turned into an
     * error and reaches onFailure like any request error.
     */
    public interface VersionCallback {
        void onVersionsReceived(int[] versions);

        void onFailure(String errorMessage);
    }

    public static int getCurrentVersion() {
        return 3;
    }

    /**
     * Any version below 1, including 0 and negatives, counts as unsupported.
     */
    public static boolean isVersionUnsupported(int version) {
        return version < 1;
    }

    /**
     * The threshold is 2, so 0 and -1 fail this check while 2 and 3 pass.
     */
    public static boolean isCacheVersionSupported(int version) {
        return version >= 2;
    }

    public static boolean isVersionAtLeast6(int version) {
        return version >= 6;
    }

    public static void checkVersions(int episodeId, final VersionCallback callback) {
        // Enqueued asynchronously, so the callback runs later, not before this method returns.
        new ReplayApi().getCompatibleInfo(episodeId, 3).enqueue(new RetryCallback<ReplayCompatibleInfo>() {
            @Override
            public void onSuccess(Call<ReplayCompatibleInfo> call, ReplayCompatibleInfo rst) {
                // A null array goes through onError, so callers see one failure path with a
                // readable message.
                if (rst.compatibleVersions == null) {
                    onError(call, ApiError.ofMessage("compatibleVersions array is null"));
                } else {
                    callback.onVersionsReceived(rst.compatibleVersions);
                }
            }

            @Override
            public void onError(Call<ReplayCompatibleInfo> api, ApiError error) {
                TagLogger.error("checkVersions error");
                callback.onFailure(error.toString());
            }
        });
    }

    public static void showNotSupportReplayDialog(Activity activity, final DialogButtonProvider provider) {
        logger.error("showNotSupportPlayDialog");
        showReplayDialog(activity, ResourceUtils.getString(StringRes.live_not_support_play_replay), provider);
    }

    public static void showLowCacheVersionDialog(Activity activity, final DialogButtonProvider provider) {
        logger.error("showLowCacheVersionDialog");
        showReplayDialog(activity, ResourceUtils.getString(StringRes.live_not_support_cache_version), provider);
    }

    public static void showDataErrorDialog(Activity activity, final DialogButtonProvider provider) {
        logger.error("showDataErrorDialog");
        showReplayDialog(activity, ResourceUtils.getString(StringRes.live_data_error), provider);
    }

    /**
     * Logs and skips when the activity is null or finishing. Neither button closes the dialog
     * itself: each handler hands the DialogInterface to the provider, which decides how to dismiss
     * it.
     */
    private static void showReplayDialog(Activity activity, String description, final DialogButtonProvider provider) {
        if (activity == null || activity.isFinishing()) {
            logger.info("activityNullOrIsFinishing");
            return;
        }
        DialogHelper.createConfirmDialog((Context) activity).setDescription(description).setPositiveButton(new Function1<DialogInterface, Unit>() {
            @Override
            public Unit invoke(DialogInterface dialog) {
                provider.dismissOnOk(dialog);
                return Unit.INSTANCE;
            }
        }, provider.getOkText()).setNegativeButton (new Function1<DialogInterface, Unit>() {
            @Override
            public Unit invoke(DialogInterface dialog) {
                provider.dismissOnCancel(dialog);
                return Unit.INSTANCE;
            }
        }, provider.getCancelText()).show();
    }
}
