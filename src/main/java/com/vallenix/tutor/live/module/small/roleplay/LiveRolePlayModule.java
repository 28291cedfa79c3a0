/*
 * Builds one LiveRolePlayItemPresenter for each role-play zone and wires each one to a
 * LiveEngineController. The controller comes from ServiceLocator when the module is created and
 * can be replaced with setLiveEngineCtrl. The replacement only reaches items created afterwards,
 * because each item receives the controller at creation. startSendAudio fans out to every item in
 * rolePlayItemModuleMap. A single lazily built callback forwards engine error and keyframe events
 * to the module's own handlers.
 */
package com.vallenix.tutor.live.module.small.roleplay;

import com.vallenix.tutor.live.common.log.LiveCommonHelper;
import com.vallenix.tutor.live.engine.ControllerCallback;
import com.vallenix.tutor.live.engine.LiveControllerCallback;
import com.vallenix.tutor.live.engine.LiveEngineController;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.small.userdata.RolePlayZone;
import com.vallenix.tutor.live.module.small.roleplay.item.LiveRolePlayItemPresenter;
import com.vallenix.tutor.live.module.small.roleplay.item.RolePlayItemView;
import com.bramenia.android.common.util.ServiceLocator;

public class LiveRolePlayModule extends BaseRolePlayModule<LiveRolePlayItemPresenter> {

    /**
     * Default controller, typed raw. setLiveEngineCtrl overwrites it.
     */
    private LiveEngineController rolePlayCtrl = ServiceLocator.get(LiveEngineController.class);

    public void setLiveEngineCtrl(LiveEngineController<IUserData> liveEngineCtrl) {
        this.rolePlayCtrl = liveEngineCtrl;
    }

    @Override
    protected LiveRolePlayItemPresenter initRolePlayItemModuleWithZone(RolePlayZone zone) {
        // The view is set up on rootView before attach. The controller and index are assigned
        // before the zone is applied, so the item uses this module's controller instead of the one
        // it looked up itself.
        LiveRolePlayItemPresenter rolePlayItemModule = new LiveRolePlayItemPresenter();
        RolePlayItemView rolePlayItemView = new RolePlayItemView();
        rolePlayItemView.setup(rootView);
        rolePlayItemModule.attach(rolePlayItemView);
        rolePlayItemModule.setVideoCtrl(rolePlayCtrl);
        rolePlayItemModule.setIndex(zone.getIndex());
        rolePlayItemModule.updateRolePlayZone(zone);
        return rolePlayItemModule;
    }


    public void startSendAudio() {
        LiveCommonHelper.logTrace();
        // Every item is called, but LiveRolePlayItemPresenter.startSendAudio does nothing unless
        // that item belongs to the local user.
        for (LiveRolePlayItemPresenter presenter : rolePlayItemModuleMap.values()) {
            presenter.startSendAudio();
        }
    }

    /**
     * Created on the first getLiveControllerCallback call and reused after that, so every caller
     * gets the same instance.
     */
    private ControllerCallback<IUserData> liveControllerCallback;

    public ControllerCallback<IUserData> getLiveControllerCallback() {
        if (liveControllerCallback == null) {
            liveControllerCallback = new LiveControllerCallback<IUserData>() {
                @Override
                public void onError(int errCode, int innerErrCode) {
                    // Both error codes are discarded; only the module's no-argument onError runs.
                    LiveRolePlayModule.this.onError();
                }

                @Override
                public void onVideoKeyframeReceived(int pixelWidth, int pixelHeight) {
                    LiveRolePlayModule.this.onVideoKeyframeReceived(pixelWidth, pixelHeight);
                }
            };
        }
        return liveControllerCallback;
    }
}
