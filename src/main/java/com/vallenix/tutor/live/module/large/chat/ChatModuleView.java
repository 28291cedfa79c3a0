/*
 * Drives the chat input area of a live lesson on top of BaseChatModuleView. It decides whether the
 * current user may type, opens a full-width input screen for editing, sends the resulting draft
 * through the presenter, and highlights mentions in mentor messages. Most checks go through
 * getPresenter, which yields null unless the presenter is a LiveChatPresenter, and each such null
 * is read as chat not allowed. Text flows from the action bar draft into FullWidthInputActivity,
 * back through onFullWidthInputResult and setInputContent, and on to onNotifyRefresh, which hands
 * it to the presenter and clears the draft on success.
 */
package com.vallenix.tutor.live.module.large.chat;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.fragment.app.FragmentActivity;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.common.SingleTopActivityIntent;
import com.vallenix.tutor.live.common.helper.RoleHelper;
import com.vallenix.tutor.live.common.ext.LiveTypeKt;
import com.vallenix.tutor.live.engine.common.userdata.DeleteSendMessage;
import com.vallenix.tutor.live.engine.common.userdata.SendMessage;
import com.vallenix.tutor.live.engine.lecture.common.Role;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.helper.ToolbarPanel;
import com.vallenix.tutor.live.module.activityresult.ActivityResultHelper;
import com.vallenix.tutor.live.module.activityresult.OnActivityResultDelegateFragment;
import com.vallenix.tutor.live.module.fullwidthinput.FullWidthInputActivity;
import com.vallenix.tutor.live.module.large.chat.actionbar.ChatActionBarStyle;
import com.vallenix.tutor.live.util.LiveTextUtil;
import com.bramenia.android.common.text.builder.SpannableBuilder;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.android.common.util.ResourceUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatModuleView extends BaseChatModuleView implements ChatView.ChatPresenter
{
    private IDebugLog log = FrogLog.createLog("LiveChatModuleView");

    public ChatModuleView(
            Activity activity, ViewGroup container, BaseChatPresenter presenter, ChatActionBarStyle actionBarStyle,
            View headerView, ViewStub bottomToolbarMessageView,
            ToolbarPanel panel)
    {
        super(activity, container, presenter, actionBarStyle, headerView,
                bottomToolbarMessageView, panel);
        // Set after the base constructor so rootView exists; asks the system to hide the
        // navigation bar while this view is shown.
        rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    public ChatModuleView(
            Activity activity, ViewGroup container,
            BaseChatPresenter presenter, View headerView, ViewStub bottomToolbarMessageView,
            ToolbarPanel panel)
    {
        // Convenience form that uses the Normal action bar style.
        this(activity, container, presenter,
                ChatActionBarStyle.Normal, headerView, bottomToolbarMessageView, panel);
    }

    /**
     * Logs the click state first, then opens the full-width editor only when chat is allowed;
     * trimOldMessages applies its own further checks.
     */
    @Override
    public void onInputClicked()
    {
        showNewMsgToastIfNeeded();
        if (switchFilterType())
        {
            trimOldMessages();
        }
    }

    /**
     * Despite its name, this opens FullWidthInputActivity seeded with the current draft, unless
     * the presenter is missing or the user is in a quiz, banned, or inside a web app. The result
     * comes back through the ActivityResultHelper callback to onFullWidthInputResult, so no state
     * is kept here between launch and result.
     */
    private void trimOldMessages()
    {
        if (getPresenter() == null)
        {
            return;
        }

        if (getPresenter().isInQuiz() || getPresenter().isBanned() || getPresenter().isInWebApp())
        {
            return;
        }

        final Intent intent = new SingleTopActivityIntent(activity, FullWidthInputActivity.class);
        intent.putExtra("bar_type", 0);
        // The same extra key is read back in onFullWidthInputResult, so both sides must stay in
        // step.
        intent.putExtra("extra_input_content", actionBar.getDraft());

        ActivityResultHelper.from((FragmentActivity) activity)
                .launch(intent, R.anim.live_full_width_chat_in, R.anim.live_full_width_chat_out,
                        new OnActivityResultDelegateFragment.ResultCallback()
                        {
                            @Override
                            public void onResult(int resultCode, Intent data)
                            {
                                onFullWidthInputResult(resultCode, data);
                            }
                        });
    }

    private void showNewMsgToastIfNeeded()
    {
        // Each presenter flag is logged as null rather than read when getPresenter returns null,
        // so this log call never dereferences a missing presenter.
        log.warn("logInputClicked", "isChatAllowed", switchFilterType(), "presenter is null", getPresenter() == null,
                 "isInQuiz", (getPresenter() == null ? null : getPresenter().isInQuiz()),
                 "isBanned", (getPresenter() == null ? null : getPresenter().isBanned()),
                 "isInWebApp", (getPresenter() == null ? null : getPresenter().isInWebApp()));
        logDebug("/click/chatArea/textInput");
    }

    private void logDebug(String path)
    {
        if (getPresenter() == null)
        {
            return;
        }
        // getFrogLogger and isSpeechInputEnable are called on the base presenter field, while the
        // episode and lesson ids need the LiveChatPresenter checked above.
        presenter.getFrogLogger().extra("episodeid", getPresenter().getEpisodeId())
                .extra("lessonid", getPresenter().getLessonId())
                .extra("classtype", "other")
                .extra("voiceinputsupported", LiveTypeKt.toFlagString(presenter.isSpeechInputEnable()))
                .logEvent(path);
    }

    /**
     * 导师发的“@所有人”，“@user” 高亮
     */
    @Override
    protected CharSequence formatMessage(SendMessage msg)
    {
        // Base formatting runs first, then mention highlighting is layered on its result.
        return highlightMentions(msg.getSendRole(), super.formatMessage(msg));
    }

    @Override
    public void onVisibilityChanged(boolean isVisible)
    {
        super.onVisibilityChanged(isVisible);
        // Speech input follows visibility, so it is switched off whenever the chat view is hidden.
        actionBar.setSpeechInputEnabled(isVisible);
    }

    private CharSequence highlightMentions(Role sendRole, CharSequence input)
    {
        if (Role.MENTOR != sendRole)
        {
            return input;
        }

        String displayName = LiveTextUtil.getDisplayName(LiveAndroid.getCurrentUser());
        Pattern regExp = Pattern.compile(String.format("(@(所有人|%s))( |$)",
                Pattern.quote(String.valueOf(displayName))));
        SpannableBuilder spannableBuilder = SpannableBuilder.createFrom(input);
        Matcher matcher = regExp.matcher(input);
        while (matcher.find())
        {
            spannableBuilder.setRange(matcher.start(1), matcher.end(1))
                    .setBackgroundColor(ResourceUtils.getColor(R.color.live_color_FFF8E71C));
        }
        return spannableBuilder.getText();
    }

    /**
     * 消息发送按钮点击触发
     */
    protected void onNotifyRefresh()
    {
        // Sending is refused silently when the presenter is missing, the draft is empty, or chat
        // is not allowed.
        if (getPresenter() == null)
        {
            return;
        }
        if (TextUtils.isEmpty(actionBar.getDraft()))
        {
            return;
        }
        if (!switchFilterType())
        {
            return;
        }
        // When sends come too close together, the last send time is still updated before the
        // warning toast, and the draft is kept.
        if (getPresenter().isSendTooFrequently())
        {
            getPresenter().updateLastSendTime();
            toastSendTooFrequently();
            return;
        }
        // On success the draft is cleared; on failure initRecyclerView only shows a send-failed
        // toast and the draft stays for another try.
        if (getPresenter().sendMessage(actionBar.getDraft()))
        {
            getPresenter().updateLastSendTime();
            actionBar.setDraft(null);
        }
        else
        {
            initRecyclerView();
        }
    }

    /**
     * @return true if allowed to chat.
     */
    private boolean switchFilterType()
    {
        if (getPresenter() == null)
        {
            return false;
        }
        return getPresenter().isChatAllowed();
    }

    /**
     * Normalises text returned from the editor before it becomes the draft; null passes through
     * unchanged and clears the draft.
     */
    private void setInputContent(String content)
    {
        if (content != null)
        {
            // Turn line breaks into spaces and collapse runs of spaces
            content = content.replace('\n', ' ');
            StringBuilder sb = new StringBuilder(content);
            for (int i = 0; i < sb.length(); i++)
            {
                char c = sb.charAt(i);
                if (c == ' ')
                {
                    // Deletes every space that directly follows a space, so each run shrinks to
                    // one: for "hi\n\n  there " the newline step gives "hi    there ", this loop
                    // gives "hi there ", and trim gives "hi there".
                    while (i + 1 < sb.length() && sb.charAt(i + 1) == ' ')
                    {
                        sb.deleteCharAt(i + 1);
                    }
                }
            }

            content = sb.toString().trim();
        }

        actionBar.setDraft(content);
    }

    private void initRecyclerView()
    {
        ToastUtils.show(ResourceUtils.getString(R.string.live_toast_message_send_failed));
    }

    private void toastSendTooFrequently()
    {
        ToastUtils.show(ResourceUtils.getString(R.string.live_toast_message_send_too_frequently));
    }

    /**
     * Sets whether the input bar is enabled. When it is not, the hint shows the first matching
     * reason, checking banned, all banned, quiz and web app in that order; with no presenter or no
     * matching flag the hint is empty. The hint is left untouched when chat is allowed.
     */
    @Override
    public void onLoadMore()
    {
        boolean chatAllowed = switchFilterType();
        actionBar.setEnabled(chatAllowed);
        if (!chatAllowed)
        {
            String reason = "";
            if (getPresenter() == null)
            {
                reason = "";
            }
            else if (getPresenter().isBanned())
            {
                reason = ResourceUtils.getString(R.string.live_toast_banned);
            }
            else if (getPresenter().isAllBanned())
            {
                reason = ResourceUtils.getString(R.string.live_toast_all_banned);
            }
            else if (getPresenter().isInQuiz())
            {
                reason = ResourceUtils.getString(R.string.live_chat_be_quiet_in_quiz);
            }
            else if (getPresenter().isInWebApp())
            {
                reason = getPresenter().getInWebAppDisableReason();
            }
            actionBar.setHint(reason);
        }
        logInputEnabled();
    }

    private void logInputEnabled()
    {
        log.warn("logInputEnabled", "isChatAllowed", switchFilterType(), "isAdminEdition", RoleHelper.isAdmin(),
                 "isBanned", (getPresenter() == null ? null : getPresenter().isBanned()),
                 "isAllBanned", (getPresenter() == null ? null : getPresenter().isAllBanned()),
                 "isInQuiz", (getPresenter() == null ? null : getPresenter().isInQuiz()),
                 "isInWebApp", (getPresenter() == null ? null : getPresenter().isInWebApp()));
    }

    /**
     * Yields null for any other presenter type, which every caller treats as chat disallowed or as
     * a reason to skip its work.
     */
    private LiveChatPresenter getPresenter()
    {
        return presenter instanceof LiveChatPresenter ? ((LiveChatPresenter) presenter) : null;
    }

    /**
     * Missing data or content changes nothing. Otherwise the content becomes the draft whatever
     * the result code, so text that was edited and then dismissed is kept, but only RESULT_OK logs
     * the keyboard send and tries to send it.
     */
    private void onFullWidthInputResult(int resultCode, Intent data)
    {
        if (data == null || data.getStringExtra("extra_input_content") == null)
        {
            return;
        }

        setInputContent(data.getStringExtra("extra_input_content"));
        if (resultCode == Activity.RESULT_OK)
        {
            logDebug("/click/keyboard/send");
            onNotifyRefresh();
        }
    }

    /**
     * Type 7 payloads are cast to DeleteSendMessage and passed to the adapter's onDeleteMessage;
     * every other type goes to the base class.
     */
    @Override
    public void onDataNotify(int type, Object userData)
    {
        switch (type)
        {
            case 7:
                deleteMessage((DeleteSendMessage) userData);
                break;

            default:
                super.onDataNotify(type, userData);

        }
    }

    private void deleteMessage(DeleteSendMessage userData)
    {
        adapter.onDeleteMessage(userData);
    }
}
