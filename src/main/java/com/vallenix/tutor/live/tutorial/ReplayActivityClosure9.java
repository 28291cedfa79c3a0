/*
 * API callback for loading episode replay info. On success the result goes to
 * ReplayActivity.access$6200 as an EpisodeReplayInfo; on failure a try-later toast is shown and
 * the activity closes.
 */
package com.vallenix.tutor.live.tutorial;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.common.data.episode.EpisodeReplayInfo;
import com.vallenix.tutor.live.network.ApiCallback;
import com.vallenix.tutor.live.network.ApiError;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ToastUtils;

import retrofit2.Call;

final class ReplayActivityClosure9 extends ApiCallback {
    final ReplayActivity activity;

    ReplayActivityClosure9(ReplayActivity replayActivity) {
        this.activity = replayActivity;
    }

    @Override
    public final void onSuccess(Call call, Object object) {
        // The untyped result is cast to EpisodeReplayInfo, and a response of any other type makes
        // the cast throw.
        ReplayActivity.access$6200(this.activity, (EpisodeReplayInfo) object);
    }

    @Override
    public final void onFailure(Call call, ApiError error) {
        ToastUtils.show(ResourceUtils.getString(R.string.live_error_try_later));
        // A failed load ends the screen rather than leaving it without replay data.
        this.activity.finish();
    }
}
