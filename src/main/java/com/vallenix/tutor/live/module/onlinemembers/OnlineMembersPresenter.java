/*
 * Base presenter for online member counts; subclasses decode user data and call onMembership.
 * While teacher audio is not ignored and the teacher is in the room, it posts a low-volume check
 * once per presenter. It also records whether the engine reports a width for the teacher id.
 * Attaching sets team visibility from the room info. Message 5 clears the audio flag, so the next
 * membership update queries again.
 */
package com.vallenix.tutor.live.module.onlinemembers;

import android.os.Message;

import com.vallenix.tutor.engine.agent.audio.AclProtocol;
import com.vallenix.tutor.live.common.mvp.RoomP;
import com.vallenix.tutor.live.engine.interfaces.IMemberShip;
import com.vallenix.tutor.live.helper.LowVolumeChecker;
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers;
import com.vallenix.tutor.live.room.engine.LiveEngineProvider;

public abstract class OnlineMembersPresenter extends RoomP<OnlineMembersContract.OnlineMembersView>
        implements UserDataHandlers.UserDataHandler, OnlineMembersPresenterContract {

    private boolean ignoreTeacherAudio = false;
    /**
     * Ensures LowVolumeChecker.postVolumeCheck runs at most once for this presenter.
     */
    private boolean hasLowVolumeChecked = false;
    /**
     * Once true, later membership updates skip the engine query until handleMessage resets it.
     */
    private boolean isAudioStart = false;

    @Override
    public void attach(OnlineMembersContract.OnlineMembersView v) {
        super.attach(v);
        // Uses getV right after super.attach, which must already have stored the view.
        getV().setTeamVisible(isTeamExist());
    }

    @Override
    protected Class<OnlineMembersContract.OnlineMembersView> getViewClass() {
        return OnlineMembersContract.OnlineMembersView.class;
    }

    /**
     * 初始化
     *
     * @param ignoreTeacherAudio 是否忽略老师的语音
     */
    public void init(boolean ignoreTeacherAudio) {
        // Takes effect only for membership updates that arrive after this call; the default is
        // false.
        this.ignoreTeacherAudio = ignoreTeacherAudio;
    }

    private LiveEngineProvider getLiveEngineCtrlProvider() {
        return service(LiveEngineProvider.class);
    }

    protected boolean isTeamExist() {
        return getRoomInterface().getRoomInfo().getTeam() != null;
    }

    protected void onMembership(IMemberShip membership) {
        AclProtocol engineService = getLiveEngineCtrlProvider().getLiveEngineService();
        // Returns early without an engine service or membership, so nothing is checked or
        // recorded.
        if (engineService == null
                || membership == null) {
            return;
        }
        if (!ignoreTeacherAudio) {
            if (membership.isTeacherInRoom()) {
                if (!hasLowVolumeChecked) {
                    LowVolumeChecker.postVolumeCheck();
                    hasLowVolumeChecked = true;
                }
                if (!isAudioStart) {
                    // A width of 0 or more counts as started. A negative value leaves the flag
                    // false, and the query repeats on the next update.
                    isAudioStart = engineService.getWidthFor(getRoomInterface().getRoomBundle().getTeacherId()) >= 0;
                }
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 5:
                isAudioStart = false;
                break;
            default:
                break;
        }
    }
}
