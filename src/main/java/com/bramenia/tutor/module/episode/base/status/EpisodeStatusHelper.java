/*
 * Reports the episodes a user has read to the server and keeps a local backlog when that cannot
 * happen. When the network is available a report is sent at once. When offline, or when the
 * request fails, the ID string is appended to a comma-separated list in the default PrefsStore.
 * syncReadEpisodes later sends that backlog if online and logged in, and clears it from the
 * callback's onResult. Both paths remove duplicates with a HashSet, so the order of IDs sent may
 * differ from the stored order.
 */
package com.bramenia.tutor.module.episode.base.status;

import android.text.TextUtils;

import com.android.volley.Request;
import com.bramenia.android.common.helper.NetworkHelper2;
import com.bramenia.android.common.util.CollectionUtils;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiLogger;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.BooleanResultCallback;
import com.bramenia.tutor.infra.prefs.PrefsStore;
import com.bramenia.tutor.module.episode.base.replay.EpisodeReplayApi;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EpisodeStatusHelper {
    private static final String PREF_KEY_READ_EPISODE_IDS = "EpisodeStatusHelper.PREF_KEY_READ_EPISODE_IDS";

    /**
     * Appends with a comma separator, so "3,5" plus "7" becomes "3,5,7". Duplicates are kept here
     * and removed only when sent. episodeId may itself be a comma list.
     */
    private static void appendReadEpisodeId(String episodeId) {
        String oldIds = getReadEpisodeIds();
        PrefsStore.defaultStore().putString(PREF_KEY_READ_EPISODE_IDS, !oldIds.isEmpty() ? oldIds + "," + episodeId : episodeId);
    }

    private static String getReadEpisodeIds() {
        return PrefsStore.defaultStore().getString(PREF_KEY_READ_EPISODE_IDS, "");
    }

    public static void clearReadEpisodeIds() {
        PrefsStore.defaultStore().remove(PREF_KEY_READ_EPISODE_IDS);
    }

    private static void sendReadEpisodeIds(AuthProvider authProvider, String episodeId, ApiClient.ResultListener<ApiResponse> listener) {
        new EpisodeReplayApi(authProvider).requestReplay(listener, episodeId);
    }

    /**
     * Returns without effect when offline or logged out, leaving the backlog for a later call.
     */
    public static void syncReadEpisodes() {
        if (!NetworkHelper2.isNetworkAvailable() || !ServiceLocator.getAccountService().isLoggedIn()) {
            return;
        }
        String ids = getReadEpisodeIds();
        if (!TextUtils.isEmpty(ids)) {
            Set<String> idsSet = new HashSet();
            Collections.addAll(idsSet, ids.split(","));
            // Uses ApiLogger's instance as the auth provider. The stored list is cleared only from
            // onResult, not when the request is sent.
            sendReadEpisodeIds(ApiLogger.getInstance(), TextUtils.join(",", idsSet), new BooleanResultCallback() {
                @Override
                protected void onResult(Boolean data) {
                    EpisodeStatusHelper.clearReadEpisodeIds();
                }
            });
        }
    }

    public static void reportReadEpisode(AuthProvider authProvider, int episodeId) {
        reportEpisodeIds(authProvider, String.valueOf(episodeId));
    }

    /**
     * An empty list sends nothing. Otherwise the IDs are comma-joined, so [4, 9] gives "4,9".
     */
    public static void reportReadEpisodes(AuthProvider authProvider, List<Integer> episodeIds) {
        if (!CollectionUtils.isEmpty((Collection) episodeIds)) {
            reportEpisodeIds(authProvider, TextUtils.join(",", episodeIds));
        }
    }

    /**
     * Online, the IDs are deduplicated and sent. On an error, shouldIgnoreError queues the
     * original string and returns true. Offline, the string is queued unsent. An empty string
     * while online is dropped.
     */
    private static void reportEpisodeIds(final AuthProvider authProvider, final String episodeIds) {
        if (NetworkHelper2.isNetworkAvailable()) {
            if (!TextUtils.isEmpty(episodeIds)) {
                Set<String> idsSet = new HashSet();
                Collections.addAll(idsSet, episodeIds.split(","));
                sendReadEpisodeIds(authProvider, TextUtils.join(",", idsSet), new BooleanResultCallback() {
                    @Override
                    protected boolean shouldIgnoreError(NetApiException e) {
                        EpisodeStatusHelper.appendReadEpisodeId(episodeIds);
                        return true;
                    }
                });
                return;
            }
            return;
        }
        appendReadEpisodeId(episodeIds);
    }
}
