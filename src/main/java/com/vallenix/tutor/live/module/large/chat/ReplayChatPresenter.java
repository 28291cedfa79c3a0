/*
 * Shows chat during a replay: replayed chat, ban and unban messages are cached only when they
 * belong to the viewer's team, and all-ban notices are always cached. The chat style version is
 * read from the replay cache when present and otherwise fetched from the network. When handler
 * message 8 signals that the replay info is ready, the presenter attaches the team chat filter and
 * sends the view the keys of messages deleted in the episode. Navigation bar clicks are logged
 * together with the screen lock state.
 */
package com.vallenix.tutor.live.module.large.chat;

import android.os.Message;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.data.episode.EpisodeReplayInfo;
import com.vallenix.tutor.live.common.data.episode.ReplaySummaryInfo;
import com.vallenix.tutor.live.data.style.ChatStyle;
import com.vallenix.tutor.live.engine.common.userdata.SendMessage;
import com.vallenix.tutor.live.engine.lecture.userdata.Ban;
import com.vallenix.tutor.live.engine.lecture.userdata.Unban;
import com.vallenix.tutor.live.helper.ReplayCache;
import com.vallenix.tutor.live.mediator.a.ScreenLockListener;
import com.vallenix.tutor.live.module.chat.TeamChatDataFilter;
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers;
import com.vallenix.tutor.live.network.ApiError;
import com.vallenix.tutor.live.network.RetryCallback;
import com.vallenix.tutor.live.network.api.ChatStyleApi;
import com.vallenix.tutor.live.room.ReplayState;
import com.bramenia.android.common.util.VersionFormatter;

import java.util.HashSet;
import java.util.Set;

import retrofit2.Call;

public class ReplayChatPresenter extends BaseChatPresenter<ChatView.ChatViewContract>
        implements UserDataHandlers.UserDataHandler
{
    private ScreenLockListener getReplayLockScreenService()
    {
        return service(ScreenLockListener.class);
    }

    @Override
    public void attach(ChatView.ChatViewContract view)
    {
        super.attach(view);
        fetchAndSetChatStyleVersion(view);
    }

    @Override
    protected Class<ChatView.ChatViewContract> getViewClass()
    {
        return ChatView.ChatViewContract.class;
    }

    /**
     * A cached version ends the method; the network is asked only when there is no view or no
     * cache entry. The cached text is parsed with Long.parseLong, so non-numeric text throws
     * NumberFormatException.
     */
    private void fetchAndSetChatStyleVersion(final ChatView.ChatViewContract view)
    {
        //获取聊天样式，优先使用缓存
        if (null != getV())
        {
            ReplayCache replayCache = ReplayCache.getDefault();
            byte[] cacheBytes = replayCache.readCacheBytes(replayCache.getLatestChatStyleVersionPath(getEpisodeId()));
            if (null != cacheBytes)
            {
                String version = VersionFormatter.bytesToString(cacheBytes);
                view.setStyleId(Long.parseLong(version));
                return;
            }
        }
        // Network failures are ignored, which leaves the view without a style id from this call.
        new ChatStyleApi().getLatestStyle2().enqueue(new RetryCallback<ChatStyle>()
        {
            @Override
            public void onSuccess(Call<ChatStyle> call, ChatStyle chatStyle)
            {
                if (null != view)
                {
                    view.setStyleId(chatStyle.getVersion());
                }
            }

            @Override
            public void onError(Call<ChatStyle> call, ApiError error)
            {

            }
        });
    }

    @Override
    public void onUserData(IUserData userData)
    {
        super.onUserData(userData);
        // Only the four types below are cached; every other replayed type is dropped here.
        switch (userData.getType())
        {
            case 142:
            {
                SendMessage sendMessage = (SendMessage) userData;
                if (isMyTeam(sendMessage.getTeamId()))
                {
                    addMsgToCacheOrList(userData);
                }
                break;
            }
            case 182:
            {
                Unban unban = (Unban) userData;
                if (isMyTeam(unban.getTeamId()))
                {
                    addMsgToCacheOrList(userData);
                }
                break;
            }
            case 180:
            {
                Ban ban = (Ban) userData;
                if (isMyTeam(ban.getTeamId()))
                {
                    addMsgToCacheOrList(userData);
                }
                break;
            }
            case 223:
            {
                addMsgToCacheOrList(userData);//这里做统一处理
                break;
            }

            default:
                break;
        }
    }

    /**
     * The single point where replayed messages enter the base cache.
     */
    private void addMsgToCacheOrList(IUserData userData)
    {
        addMsgToCache(userData);
    }

    private boolean isMyTeam(int teamId)
    {
        // A message passes when the viewer has no team or team id 0, when the message has team id
        // 0, or when the ids match; e.g. with team 5, a message for team 3 is dropped and one for
        // team 0 is kept.
        return team == null || team.getId() == 0 || teamId == 0 || teamId == team.getId();
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
            case 8:
                onEpisodeReplayInfoReady();
                break;
        }
    }

    private void onEpisodeReplayInfoReady()
    {
        // The filter is attached before the delete set is built, using the same replay state's
        // info and index.
        ReplayState replayState = getRoomInterface().getRoomEvents().getReplayState();
        TeamChatDataFilter.getInstance().attach(getRoomInterface(), replayState.getEpisodeReplayInfo(), replayState.getReplayIndex());
        initDeleteMessageSet(getRoomInterface().getRoomEvents().getReplayState().getEpisodeReplayInfo());
    }

    private void initDeleteMessageSet(EpisodeReplayInfo episodeReplayInfo)
    {
        // The view is notified only when delete infos exist; an empty list still sends an empty
        // set, while a missing list sends nothing.
        Set<MessageKey> messages = null;
        if (episodeReplayInfo != null && episodeReplayInfo.getDeleteSendMessageInfos() != null)
        {
            messages = new HashSet<>();
            for (ReplaySummaryInfo.DeleteSendMessageInfo delete : episodeReplayInfo.getDeleteSendMessageInfos())
            {
                messages.add(MessageKey.toMessageKey(delete));
            }
            getV().onDataNotify(8, messages);
        }
    }

    @Override
    protected void frogNavigationBarStatus(boolean show)
    {
        // isLock is logged as 0 when the screen lock service reports locked, and as 1 when it is
        // unlocked or unavailable; status is 0 when the bar is shown.
        int isLock = 0;
        if ((getReplayLockScreenService() != null) && getReplayLockScreenService().screenLocked())
        {
            isLock = 0;
        }
        else
        {
            isLock = 1;
        }
        getFrogLogger().
                extra("episodeId", getEpisodeId()).
                extra("livetype", getLiveType()).
                extra("status", show ? 0 : 1).
                extra("isLock", isLock).
                logClick("/click/inClass/navigationBar");
    }
}
