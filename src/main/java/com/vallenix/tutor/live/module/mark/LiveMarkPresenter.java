/*
 * Live-class version of the mark presenter: marks are tied to the episode and current keynote
 * page, and a new mark is allowed only once MIN_MARK_DURATION has passed since the last successful
 * one.
 */
package com.vallenix.tutor.live.module.mark;

import android.graphics.Bitmap;
import android.os.SystemClock;

import com.vallenix.tutor.live.data.mark.UserReplayMarkInfo;

import retrofit2.Call;

public class LiveMarkPresenter extends BaseMarkPresenter<MarkContract.MarkPanelView> {

    /**
     * -1 means no mark has succeeded yet; elapsedRealtime is used so that wall-clock changes do
     * not affect the cooldown.
     */
    private long lastMarkTimeInLive = -1;

    @Override
    public void init() {
        super.init();
        this.lastMarkTimeInLive = -1;
    }

    @Override
    protected Call<UserReplayMarkInfo> getAddMarkCall() {
        return markApi.addLiveMark(getEpisodeId(), this.getCurrentPageId());
    }

    /**
     * With the last mark at 10000 ms, a mark at 14000 ms gives 4000 and is refused, while one at
     * 15001 ms is allowed; exactly 5000 is still refused.
     */
    @Override
    protected boolean addMarkAvailable() {
        return this.lastMarkTimeInLive < 0 ||
                SystemClock.elapsedRealtime() - this.lastMarkTimeInLive > MIN_MARK_DURATION;
    }

    @Override
    protected String addMarkSuccessToastMessage() {
        return "已标记，可在回放中查看";
    }

    /**
     * The time is recorded only on success, so a failed mark does not start the cooldown.
     */
    @Override
    protected void onAddMarkSuccess(UserReplayMarkInfo markInfo, Bitmap bitmap) {
        super.onAddMarkSuccess(markInfo, bitmap);
        this.lastMarkTimeInLive = SystemClock.elapsedRealtime();
    }
}
