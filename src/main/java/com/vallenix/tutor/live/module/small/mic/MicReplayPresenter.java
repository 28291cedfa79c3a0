/*
 * Drives the small-class mic list during replay. The base class logic runs unchanged, with the
 * LivePlayer given through setReplayEngineCtrl serving as the LayoutMetrics and the teacher id
 * taken from the room bundle. Its view loads avatars from the episode's replay cache in replay
 * mode and never shows hands-up or on-mic state.
 */
package com.vallenix.tutor.live.module.small.mic;

import android.view.View;
import android.widget.ImageView;

import com.vallenix.tutor.engine.agent.layout.LayoutMetrics;
import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.engine.LivePlayer;
import com.vallenix.tutor.live.helper.AvatarHelper;
import com.vallenix.tutor.live.helper.ReplayCache;

import java.io.File;

/**
 * 小班课回放上麦 presenter
 */
public class MicReplayPresenter extends MicBasePresenter
{
    /**
     * Must be set before the first mic list arrives, since getMicCtrl returns it as is.
     */
    private LivePlayer replayEngineCtrl;

    @Override
    public void init(View visibleView)
    {
        super.init(visibleView);
        // Filled here so that teacherId is in place before onRoomMicState passes it to the mic
        // controller.
        teacherId = getRoomInterface().getRoomBundle().getTeacherId();
    }

    public void setReplayEngineCtrl(LivePlayer replayEngineCtrl)
    {
        this.replayEngineCtrl = replayEngineCtrl;
    }

    @Override
    protected LayoutMetrics getMicCtrl()
    {
        return replayEngineCtrl;
    }

    @Override
    public MicViewImpl getMicView()
    {
        return new MicViewImpl()
        {
            @Override
            protected void loadAvatar(String avatar, ImageView imageView)
            {
                // In replay mode, avatars come from the cached avatars folder for this episode;
                // otherwise the base loader is used.
                if (getRoomInterface().getRoomBundle().isReplayMode())
                {
                    int episodeId = getRoomInterface().getRoomBundle().getEpisodeId();
                    File dir = new File(ReplayCache.getDefault().getAvatarsPath(episodeId));
                    AvatarHelper.showAvatarFromDir(dir, avatar, imageView);
                }
                else
                {
                    super.loadAvatar(avatar, imageView);
                }
            }

            @Override
            public void setHandsUpAndOnMic(boolean isHandsUp, boolean isOnMic)
            {
                // 回放时不显示举手和上麦状态
            }
        };
    }

    @Override
    public void checkRecordToMic()
    {
        // Makes the same getWidthFor call the base class makes for other users, now with this
        // user's own id.
        getMicCtrl().getWidthFor(LiveAndroid.getSupports().getUserId());
    }

    @Override
    public void onHandsUpCmd()
    {

    }
}
