/*
 * Shows the no-coin-reward prompt at most once per user, and only in replay mode. While attached,
 * the presenter is registered on the default EventBus. On each EmptyPlaceholder event it checks
 * the room mode and then a per-user preference flag. The first check that passes clears the flag
 * before asking the view to show the dialog.
 */
package com.vallenix.tutor.live.module.nocoinreward;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.helper.PrefManager;
import com.vallenix.tutor.live.common.mvp.RoomP;
import com.vallenix.tutor.live.module.placeholder.EmptyPlaceholder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 回放无金币奖励提示dialog
 *
 */

public class NoCoinRewardPresenter extends RoomP<NoCoinRewardContract.NoCoinRewardView>
        implements NoCoinRewardPresenterContract {
    private static final String IS_FIRST_ENTER_REPLAY = "IS_FIRST_ENTER_REPLAY";

    @Override
    public void attach(NoCoinRewardContract.NoCoinRewardView v) {
        super.attach(v);
        // Registration must pair with the unregister in detach, or the bus keeps a reference to
        // this presenter and keeps delivering events to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void detach() {
        super.detach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected Class<NoCoinRewardContract.NoCoinRewardView> getViewClass() {
        return NoCoinRewardContract.NoCoinRewardView.class;
    }

    /**
     * Returns true only on the user's first replay entry, and uses up that chance by writing
     * false. Later events, in this session or any later one, then return false.
     */
    private boolean checkShouldShowDialog() {
        // 直播中不展示
        boolean isOnline = !getRoomInterface().getRoomInfo().isReplayMode();
        if (isOnline) {
            return false;
        }
        boolean isUserFirstEnterReplay = getUserFirstEnterReplayFromPref();
        if (!isUserFirstEnterReplay) {
            return false;
        }
        saveUserFirstEnterReplayToPref(false);
        return true;
    }

    private String getKey() {
        // The key is the user id followed directly by the suffix, e.g. user 42 gives
        // 42IS_FIRST_ENTER_REPLAY, so each user has a separate flag.
        return String.format("%s%s", LiveAndroid.getSupports().getUserId(), IS_FIRST_ENTER_REPLAY);
    }

    private void saveUserFirstEnterReplayToPref(boolean value) {
        PrefManager.getDefaultKV2().putBoolean2(getKey(), value);
    }

    private boolean getUserFirstEnterReplayFromPref() {
        // Defaults to true, so a user with no stored value counts as entering replay for the first
        // time.
        return PrefManager.getDefaultKV2().getBoolean(getKey(), true);
    }

    @Subscribe
    public void onEvent(EmptyPlaceholder emptyPlaceholder) {
        if (checkShouldShowDialog()) {
            getV().showDialog();
        }
    }


}
