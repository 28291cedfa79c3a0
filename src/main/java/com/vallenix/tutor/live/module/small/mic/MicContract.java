/*
 * Declares the view side of the mic feature: setup and teardown, plus the calls the presenter
 * makes to show on-mic users, the ban state and the hands-up/on-mic flags.
 */
package com.vallenix.tutor.live.module.small.mic;

import android.view.View;

import com.vallenix.tutor.live.common.mvp.MvpView;
import com.vallenix.tutor.live.engine.small.userdata.UserEntry;

import java.util.List;

public interface MicContract
{
    interface MicView extends MvpView
    {
        void setup(View parentView);

        void setOnMicUsers(List<UserEntry> onMicUserList);

        // 切换到关麦状态, 或者从关麦状态恢复
        void setBanned(boolean banned);

        void setHandsUpAndOnMic(boolean isHandsUp, boolean isOnMic);

        void destroy();
    }
}
