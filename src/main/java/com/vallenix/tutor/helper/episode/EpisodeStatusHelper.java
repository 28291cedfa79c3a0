/*
 * Works out episode status and requests it from the server, passing ids as comma-separated
 * strings. For a logged-out user, requestStatusInternal only appends the ids to a list in the
 * "lib.pref" prefs store; getReadEpisodeIds reads that list and clearReadEpisodeIds wipes it. For
 * a logged-in user it removes duplicate ids before the request and still hands the original string
 * to the callback. The nested enum and config class describe a three-step status bar whose configs
 * are stored on the enum constants themselves, so they are shared across the process.
 */
package com.vallenix.tutor.helper.episode;

import android.text.TextUtils;

import com.bramenia.tutor.infra.prefs.PrefsStore;
import com.vallenix.tutor.common.netapi.ApiResponse;
import com.vallenix.tutor.common.netapi.callback.ApiCallback;
import com.vallenix.tutor.common.request.RequestCancelable;
import com.zensazo.android.common.util.CollectionUtils;
import com.vallenix.tutor.data.episode.Episode;
import com.vallenix.tutor.data.episode.EpisodeStatus;
import com.vallenix.tutor.network.api.ApiFactory;
import com.zensazo.android.common.app.user.UserState;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class EpisodeStatusHelper {
    private static final String PREF_KEY_READ_EPISODE_IDS = EpisodeStatusHelper.class.getSimpleName() + ".PREF_KEY_READ_EPISODE_IDS";

	public static EpisodeStatus getStatus(Episode episode) {
		// A null episode maps to UNKNOWN instead of throwing.
		if (episode == null) {
			return EpisodeStatus.UNKNOWN;
		}

		return episode.getStatus();
	}

	/**
	 * Appends without checking for duplicates, so an id can appear more than once; e.g. stored "3"
	 * plus "5,6" becomes "3,5,6".
	 */
	static void addReadEpisodeId(String episodeIds) {
		String ids = getReadEpisodeIds();
		if (!ids.isEmpty()) {
			ids += ",";
		}
		ids += episodeIds;
		PrefsStore.forName("lib.pref").putString(PREF_KEY_READ_EPISODE_IDS, ids);
	}

	public static String getReadEpisodeIds() {
		return PrefsStore.forName("lib.pref").getString(PREF_KEY_READ_EPISODE_IDS, "");
	}
    
    public static void clearReadEpisodeIds() {
        PrefsStore.forName("lib.pref").remove(PREF_KEY_READ_EPISODE_IDS);
    }

	public static void requestStatus(
			RequestCancelable task,
			String episodeIds,
			ApiCallback<ApiResponse> callback) {
		ApiFactory.with(task).getEpisodeApi().requestEpisodeStatus(callback, episodeIds);
	}
	
	public static void requestStatusForId(RequestCancelable task, int episodeId) {
		requestStatusInternal(task, String.valueOf(episodeId));
	}

	public static void requestStatusForIds(RequestCancelable task, List<Integer> episodeIds) {
		if (CollectionUtils.isEmpty(episodeIds)) {
			return;
		}

		requestStatusInternal(task, TextUtils.join(",", episodeIds));
	}

	private static void requestStatusInternal(RequestCancelable task, String episodeIds) {
		// Checked before the empty test, so a logged-out user never triggers a request and the ids
		// go to prefs instead.
		if (!UserState.isLoggedIn()) {
			addReadEpisodeId(episodeIds);
			return;
		}

		if (TextUtils.isEmpty(episodeIds)) {
			return;
		}

		// A HashSet drops repeated ids but does not keep their order, e.g. "4,4,7" may be sent as
		// "7,4"; the callback still gets the unmodified string.
		final Set<String> distinctIds = new HashSet<String>();
        Collections.addAll(distinctIds, episodeIds.split(","));
        
        requestStatus(task, TextUtils.join(",", distinctIds), new EpisodeStatusCallback(episodeIds));
	}

	public enum OneOnOneStatusBarType {
		content,
		preExercise,
		course,
		;

		/**
		 * Kept on the enum constant, so the latest getBarTypesIntance call overwrites it for every
		 * holder of that constant.
		 */
		private StatusBarConfig config;
		private boolean isLastSelected;

		public boolean isFirst() {
			return ordinal() == 0;
		}

		public boolean isLast() {
			return ordinal() == values().length - 1;
		}

		public boolean isLastSelected() {
			return isLastSelected;
		}

		public void setConfig(StatusBarConfig config) {
			this.config = config;
		}

		public StatusBarConfig getConfig() {
			return config;
		}

		/**
		 * Needs exactly one config per constant, in ordinal order, and otherwise returns null
		 * without changing any state. isLastSelected is true for the first step and otherwise
		 * copies the previous config's selected flag; e.g. selected flags {true,false,true} give
		 * {true,true,false}.
		 */
		public static OneOnOneStatusBarType[] getBarTypesIntance(
				StatusBarConfig[] configs) {
			OneOnOneStatusBarType[] values = values();
			if (configs == null || values.length != configs.length) {
				return null;
			}
			for (OneOnOneStatusBarType value : values) {
				value.setConfig(configs[value.ordinal()]);
				// isFirst is tested first, so the short-circuit keeps ordinal 0 from reading
				// configs[-1].
				value.isLastSelected = (value.isFirst() || configs[value
						.ordinal() - 1].selected);
			}
			return values;
		}
        
	}

	public static final class StatusBarConfig {
		public boolean selected;
		public boolean locked;
		public boolean visible;
		public String title;
		public String subtitle;
	}
}
