/*
 * Replay variant of the role-play module. Each zone gets a replay item presenter with its own item
 * view, set up on the shared root and given the replay player. Replay error and keyframe events
 * reach the items through a lazily created listener.
 */
package com.vallenix.tutor.live.module.small.roleplay;

import com.vallenix.tutor.live.engine.EmptyLiveDataListener;
import com.vallenix.tutor.live.engine.LivePlayer;
import com.vallenix.tutor.live.engine.ReplayStatusListener;
import com.vallenix.tutor.live.engine.small.userdata.RolePlayZone;
import com.vallenix.tutor.live.module.small.roleplay.item.ReplayRolePlayItemPresenter;
import com.vallenix.tutor.live.module.small.roleplay.item.RolePlayItemViewImpl;
import com.bramenia.android.common.util.ObjectFactory;

public class ReplayRolePlayModule extends BaseRolePlayModule<ReplayRolePlayItemPresenter> {

    /**
     * Default player from the factory; setReplayCtrl replaces it, but items already created keep
     * the player they were given.
     */
    private LivePlayer rolePlayCtrl = ObjectFactory.create(LivePlayer.class);
    private ReplayStatusListener replayControllerCallback;

    public void setReplayCtrl(LivePlayer ctrl) {
        rolePlayCtrl = ctrl;
    }

    @Override
    protected ReplayRolePlayItemPresenter initRolePlayItemModuleWithZone(RolePlayZone rolePlayZone) {
        ReplayRolePlayItemPresenter itemModule = new ReplayRolePlayItemPresenter();
        RolePlayItemViewImpl view = new RolePlayItemViewImpl();
        // Uses the root view from init, so items must be built after init.
        view.setup(rootView);
        itemModule.attach(view);
        itemModule.setVideoCtrl(rolePlayCtrl);
        itemModule.setIndex(rolePlayZone.getIndex());
        itemModule.updateRolePlayZone(rolePlayZone);
        return itemModule;
    }

    @Override
    public void reset() {
        super.reset();
        // Also hides the root, so after a page change it stays hidden until the next page-show
        // event.
        hide();
    }

    public ReplayStatusListener getReplayControllerCallback() {
        // Created once and reused, so repeated calls return the same listener.
        if (replayControllerCallback == null) {
            replayControllerCallback = new EmptyLiveDataListener() {
                @Override
                public void onError(int type, int subCode) {
                    ReplayRolePlayModule.this.onError();
                }

                @Override
                public void onVideoKeyframeReceived(int userId, int mediaType) {
                    ReplayRolePlayModule.this.onVideoKeyframeReceived(userId, mediaType);
                }
            };
        }
        return replayControllerCallback;
    }
}
