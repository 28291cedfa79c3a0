/*
 * Delays access to offline caches until a one-time upgrade has fetched lesson products for the
 * cached episodes. When the upgrade flag is already set, onReady runs straight away. Otherwise a
 * background task picks the selected caches whose episode category is neither tutorial nor serial.
 * It requests products for those episode ids from the aggregation API, stores them for the current
 * user, and marks the upgrade done only when the list is non-empty. A blocking dialog appears only
 * when there is work to do and stays up for at least 1.5 seconds. When no delegate or no eligible
 * cache exists, the result counts as ready but the flag stays unset, so the check runs again next
 * time.
 */
package com.bramenia.tutor.module.offlinecache.helper;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.vallenix.tutor.app.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;
import com.bramenia.android.common.helper.EyeShieldHelper;
import com.bramenia.android.common.util.StatusBarUtils;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.infra.api.base.ApiLogger;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.helper.JsonHelper;
import com.bramenia.tutor.infra.frog.FrogLogger;
import com.bramenia.tutor.infra.frog.FrogLoggers;
import com.bramenia.tutor.model.common.episode.EpisodeCategory;
import com.bramenia.tutor.model.common.offlinecache.OfflineCache;
import com.bramenia.tutor.module.offlinecache.R;
import com.bramenia.tutor.module.offlinecache.base.api.EpisodeAggregationApi;
import com.bramenia.tutor.module.offlinecache.base.selection.CacheState;
import com.bramenia.tutor.module.offlinecache.base.model.OfflineCacheLessonProduct;
import com.bramenia.tutor.module.offlinecache.manager.OfflineCacheManager;
import com.bramenia.tutor.module.offlinecache.storage.OfflineCacheProductRepository;
import com.bramenia.tutor.module.offlinecache.storage.OfflineCacheUpgradeFlags;
import com.zensazo.android.common.app.AppUtils;
import com.zensazo.android.common.util.CollectionUtils;
import com.zensazo.android.common.util.TimeUtils;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Helper to upgrade offline caches by fetching the lesson products of their episodes.
 *
 */
public final class OfflineCacheUpgradeHelper {

    /**
     * Runs the next task after cache is ready to be used.
     *
     * @param onReady the task to be run when the cache is ready to be used.
     * @param onNotReady the task to be run when the cache is not ready to be used.
     */
    public static void runIfCacheReady(final Context context,
                                       final Function0<Unit> onReady,
                                       final Function0<Unit> onNotReady) {
        // Once the flag is set, onReady runs on the caller's thread, with no dialog and no
        // background work.
        if (OfflineCacheUpgradeFlags.isUpgraded()) {
            onReady.invoke();
            return;
        }

        new AsyncTask<Void, Void, Boolean>() {

            private Dialog progressDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog is built on the main thread but is shown later, and only if caches
                // need upgrading. A null context gives a null dialog, and every dialog step below
                // is then skipped.
                progressDialog = createUpgradingDialog(context);
            }

            @Override
            protected Boolean doInBackground(Void... voids) {
                CacheState service = OfflineCacheManager.getDelegate();
                if (service == null) {
                    // With no cache delegate there is nothing to upgrade, so the task reports
                    // ready without marking the upgrade.
                    return true;
                }
                // A raw Function1 is passed to the Kotlin filter. Its invoke casts each element
                // and keeps it only when the episode category is neither tutorial nor serial.
                Function1 eligibleFilter = new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        return isCacheEligible((OfflineCache) o);
                    }

                    public Boolean isCacheEligible(OfflineCache cache) {
                        EpisodeCategory category = cache.getEpisode().getEpisodeCategory();
                        return category != EpisodeCategory.tutorial && category != EpisodeCategory.serial;
                    }
                };
                List<OfflineCache> caches = CollectionsKt.filter(service.getSelectedCaches(), eligibleFilter);
                if (CollectionUtils.isEmpty(caches)) {
                    // No eligible caches means ready, but the flag is left unset.
                    return true;
                }
                if (progressDialog != null) {
                    // doInBackground runs off the main thread, so showing the dialog is posted to
                    // it. The show is skipped when the hosting activity is no longer alive.
                    AppUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            if (ActivityUtils.isActivityAlive(context)) {
                                progressDialog.show();
                            }
                        }
                    });
                }
                long startTime = System.currentTimeMillis();
                int userId = ServiceLocator.getUserService().getUserId();
                List<OfflineCacheLessonProduct> products = fetchProductsForCaches(userId, caches);
                // A null result (request or parse failure) and an empty list both count as failure
                // and lead to onNotReady.
                boolean success = !CollectionUtils.isEmpty(products);
                if (success) {
                    OfflineCacheUpgradeFlags.markUpgraded();
                }
                if (progressDialog != null) {
                    // Keeps the dialog visible for at least 1.5 seconds.
                    long timeSpent = TimeUtils.elapsedSince(startTime);
                    if (timeSpent < 1500) {
                        // The sleep happens on the worker thread and also delays onPostExecute.
                        // For example, a request that takes 400 ms is followed by a 1100 ms sleep.
                        SystemClock.sleep(1500 - timeSpent);
                    }
                    AppUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            // Posted to the main thread for the same reason as show.
                            progressDialog.dismiss();
                        }
                    });
                }
                return success;
            }

            @Override
            protected void onPostExecute(Boolean success) {
                super.onPostExecute(success);
                // Each path through doInBackground returns a non-null Boolean, so unboxing it here
                // is safe.
                if (success) {
                    onReady.invoke();
                } else {
                    onNotReady.invoke();
                }
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Nullable
    private static List<OfflineCacheLessonProduct> fetchProductsForCaches(int userId, List<OfflineCache> caches) {
        // Episode ids are copied in the same order as the filtered cache list.
        Integer[] ids = new Integer[caches.size()];
        for (int i = 0; i < caches.size(); i++) {
            ids[i] = caches.get(i).getEpisodeId();
        }
        return fetchProducts(userId, ids);
    }

    @Nullable
    private static List<OfflineCacheLessonProduct> fetchProducts(int userId, Integer[] episodeIds) {
        // The start event is logged before the request. The success event is logged only after the
        // products have been parsed and saved. A null response or any exception returns null, and
        // no success event is logged.
        FrogLogger logger = FrogLoggers.create("myOfflineClass");
        try {
            logger.event("updateStartup");
            EpisodeAggregationApi api = new EpisodeAggregationApi(ApiLogger.getInstance());
            ApiResponse response = api.fetchAggregation(episodeIds);
            if (response == null) {
                return null;
            }

            // The anonymous TypeToken subclass keeps the generic element type, which the list
            // parser needs.
            Type type = new TypeToken<List<OfflineCacheLessonProduct>>() {}.getType();
            List<OfflineCacheLessonProduct> products = JsonHelper.parseList(response, type);
            OfflineCacheProductRepository.saveLessonProducts(userId, products);
            logger.event("updateSuccessed");
            return products;
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    private static Dialog createUpgradingDialog(Context context) {
        // With no context there is no dialog. Callers must allow for a null result.
        if (context == null) {
            return null;
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.tutor_offline_cache_dialog_upgrading, null);
        // Uses a translucent, title-less theme. The dialog can't be dismissed by back or an
        // outside touch, so it closes only through the posted dismiss.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(contentView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        StatusBarUtils.applyToWindow(dialog.getWindow());
        EyeShieldHelper.setEyeShield(dialog);
        return dialog;
    }

}
