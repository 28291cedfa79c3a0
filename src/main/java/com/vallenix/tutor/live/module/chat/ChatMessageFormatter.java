/*
 * Static helpers that turn chat and moderation events into styled text for the chat list. Ban and
 * unban descriptions pick a format string and fill it with the target's label and the source
 * role's title from a RoleTitleResolver. The chat-message builders give the "nickname: " prefix
 * and the content separate colours. The styled variant takes its colours and optional icon from a
 * ChatStyle, falling back to a default item chosen by sender role and whether the sender is the
 * current user. Manager roles get their bracketed title before the nickname.
 */
package com.vallenix.tutor.live.module.chat;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.data.style.ChatStyle;
import com.vallenix.tutor.live.data.style.ChatStyleItem;
import com.vallenix.tutor.live.engine.lecture.common.Role;
import com.vallenix.tutor.live.engine.lecture.userdata.AllBan;
import com.vallenix.tutor.live.engine.small.userdata.Ban;
import com.vallenix.tutor.live.engine.small.userdata.SendMessage;
import com.vallenix.tutor.live.engine.small.userdata.Unban;
import com.vallenix.tutor.live.module.large.chat.ChatMessageAdapter;
import com.vallenix.tutor.live.module.large.chat.ChatMsgFilterType;
import com.vallenix.tutor.live.module.large.chat.style.ChatStyleIconHelper;
import com.vallenix.tutor.live.module.large.chat.style.ResizedImageSpan;
import com.vallenix.tutor.live.util.StudentNumberUtil;
import com.bramenia.android.common.text.builder.SpannableBuilder;
import com.bramenia.android.common.util.ResourceUtils;

public class ChatMessageFormatter {
    /**
     * The literal "icon" is only the text the system-message image span is attached to; it is
     * followed by the "系统提示: " prefix and the content, and null content leaves just the prefix.
     */
    public static CharSequence buildSystemMessage(CharSequence content) {
        return SpannableBuilder.create()
                .append("icon")
                .setSpan(new ResizedImageSpan(ResourceUtils.getDrawable2(LiveResources.drawable.live_icon_system_message), 12f, 2f))
                .append("系统提示: " + (content == null ? "" : content))
                .setColor(ResourceUtils.getColor2(LiveResources.color.live_color_FF999999))
                .setAbsoluteSize(12, true)
                .getText();
    }

    /**
     * Types 180/182 are the lecture ban/unban events and 1031/1033 the small-room ones; the target
     * label becomes "你" when the event's user id is the current user's. Any other type keeps the
     * empty label, Role.UNKNOWN and the ban format.
     */
    public static String describeBanEvent(IUserData event, RoleTitleResolver roleTitleResolver) {
        if (event == null) {
            return "";
        }
        String userLabel = "";
        Role role = Role.UNKNOWN;
        // A flag, not a resource id: 1 selects live_ban_format and 0 live_unban_format, so ban is
        // the default.
        int titleResId = 1;
        switch (event.getType()) {
            case 180:
                com.vallenix.tutor.live.engine.lecture.userdata.Ban lectureBanEvent =
                        (com.vallenix.tutor.live.engine.lecture.userdata.Ban) event;
                userLabel = ChatMsgFilterType.isMyself(lectureBanEvent.getUserId()) ? "你" : lectureBanEvent.getNickname();
                role = lectureBanEvent.getSrcUserRole();
                break;
            case 182:
                com.vallenix.tutor.live.engine.lecture.userdata.Unban lectureUnbanEvent =
                        (com.vallenix.tutor.live.engine.lecture.userdata.Unban) event;
                userLabel = ChatMsgFilterType.isMyself(lectureUnbanEvent.getUserId()) ? "你" : lectureUnbanEvent.getNickname();
                role = lectureUnbanEvent.getSrcUserRole();
                titleResId = 0;
                break;
            case 1031:
                Ban groupBanEvent = (Ban) event;
                userLabel = ChatMsgFilterType.isMyself(groupBanEvent.getUserId()) ? "你" : groupBanEvent.getNickname();
                role = groupBanEvent.getSrcUserRole();
                break;
            case 1033:
                Unban groupUnbanEvent = (Unban) event;
                userLabel = ChatMsgFilterType.isMyself(groupUnbanEvent.getUserId()) ? "你" : groupUnbanEvent.getNickname();
                role = groupUnbanEvent.getSrcUserRole();
                titleResId = 0;
                break;
        }

        // The format receives the target label first and the role title second.
        return String.format(ResourceUtils.getString3(titleResId == 1 ? LiveResources.string.live_ban_format : LiveResources.string.live_unban_format),
                userLabel, roleTitleResolver.getRoleTitle(role));
    }

    /**
     * Teachers get one prefix colour, students and unknown roles another, and any other role a
     * third; the nickname and ": " share that colour, then the content follows in the dark text
     * colour. Empty student nicknames become a student number through the four-argument
     * formatNickname.
     */
    public static CharSequence buildChatMessage(SendMessage message, RoleTitleResolver roleTitleResolver) {
        int color;
        switch (message.getUserRole()) {
            case TEACHER:
                color = LiveResources.color.live_color_FFF63512;
                break;
            case STUDENT:
            case UNKNOWN:
                color = LiveResources.color.live_color_FF4A90E2;
                break;
            default:
                color = LiveResources.color.live_color_FFFF7400;
                break;
        }

        return SpannableBuilder.create()
                .append(formatNickname(message.getNickname(), message.getUserRole(), message.getUserId(), roleTitleResolver))
                .append(": ")
                .selectAll()
                .setColor(ResourceUtils.getColor2(color))
                .append(message.getContent())
                .setColor(ResourceUtils.getColor2(LiveResources.color.live_color_FF333333))
                .getText();
    }

    /**
     * Same layout as buildChatMessage but built with plain spans: the prefix is grey whatever the
     * role, and null content becomes "". Example: nickname "Li" gives "Li: ", so contentStartIndex
     * is 4, the grey span covers [0,4) and the dark span [4,end); the exclusive flags keep text
     * inserted at either edge out of each span.
     */
    public static CharSequence buildSpannedChatMessage(SendMessage message, RoleTitleResolver roleTitleResolver) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(formatNickname(
                message.getNickname(),
                message.getUserRole(),
                message.getUserId(),
                roleTitleResolver)
        );
        spannable.append(": ");

        int contentStartIndex = spannable.length();
        spannable.setSpan(new ForegroundColorSpan(ResourceUtils.getColor2(LiveResources.color.live_color_FF999999)), 0, contentStartIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.append(message.getContent() != null ? message.getContent() : "");
        spannable.setSpan(new ForegroundColorSpan(ResourceUtils.getColor2(LiveResources.color.live_color_FF333333)), contentStartIndex, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * Manager roles get their resolved title in brackets before the name, e.g. title "T" and
     * nickname "Li" give "[T]Li". Only for other roles is an empty or null nickname replaced by
     * the formatted student number of userId.
     */
    private static String formatNickname(String nickname, Role role, int userId, RoleTitleResolver roleTitleResolver) {
        if (ChatMsgFilterType.isManagerRole(role)) {
            nickname = "[" + roleTitleResolver.getRoleTitle(role) + "]" + nickname;
        } else if (TextUtils.isEmpty(nickname)) {
            nickname = StudentNumberUtil.formatStudentNumber(userId);
        }

        return nickname;
    }

    public static CharSequence buildHighlightMessage(CharSequence content) {
        content = content == null ? "" : content;
        return SpannableBuilder.createFrom(content)
                .setColor(ResourceUtils.getColor2(LiveResources.color.live_color_FFFF7400))
                .getText();
    }

    public static CharSequence buildStyledMessage(com.vallenix.tutor.live.engine.common.userdata.SendMessage message,
                                                  ChatStyle chatStyle,
                                                  ChatMessageAdapter.MessageTextFormatter textFormatter,
                                                  RoleTitleResolver roleTitleResolver) {
        // Delegates with skipContent false, so the content is included.
        return buildStyledMessage(message, chatStyle, textFormatter, roleTitleResolver, false);
    }

    /**
     * The style item comes from the message's style type in chatStyle, with the role-and-ownership
     * default as fallback; ownership means the sender id equals the current user's id. A resolved
     * icon precedes the nickname, and a null icon adds nothing. With skipContent true only the
     * icon and the "nickname: " prefix are built. Content comes from textFormatter when one is
     * given, else from the raw content with null read as "".
     */
    public static CharSequence buildStyledMessage(com.vallenix.tutor.live.engine.common.userdata.SendMessage message,
                                                  ChatStyle chatStyle,
                                                  ChatMessageAdapter.MessageTextFormatter textFormatter,
                                                  RoleTitleResolver roleTitleResolver,
                                                  boolean skipContent) {
        final Role sendRole = message.getSendRole();
        boolean isMine = message.getUserId() == LiveAndroid.getSupports().getUserId();
        final ChatStyleItem defaultItem = ChatStyleItem.getDefChatStyleItem(sendRole, isMine);

        ChatStyleItem chatStyleItem = chatStyle.getStyle(message.getStyleType(), defaultItem);

        Drawable icon = ChatStyleIconHelper.resolveItemDrawable(chatStyle, defaultItem, message.getStyleType());

        SpannableBuilder spannableBuilder = SpannableBuilder.create();
        if (icon != null) {
            spannableBuilder
                    .append("icon")
                    .setSpan(new ResizedImageSpan(
                                    icon,
                                    ResourceUtils.getDimensionPixelOffset(LiveResources.dimen.live_chat_icon_height),
                                    ResourceUtils.getDimensionPixelOffset(LiveResources.dimen.live_chat_icon_padding)
                            )
                    );
        }
        // Uses the three-argument formatNickname, so an empty nickname stays empty instead of
        // becoming a student number.
        spannableBuilder.append(formatNickname(message.getNickname() == null ? "" : message.getNickname(), sendRole, roleTitleResolver))
                .append(": ")
                .selectAll()
                .setColor(chatStyleItem.getNicknameColor(sendRole, isMine));

        if (!skipContent) {
            spannableBuilder.append(textFormatter != null
                    ? textFormatter.format(message)
                    : (message.getContent() == null ? "" : message.getContent()))
                    .setColor(chatStyleItem.getMessageColor(sendRole, isMine));
        }

        return spannableBuilder.getText();
    }

    /**
     * Adds the bracketed title for manager roles only; every other name passes through unchanged.
     */
    private static String formatNickname(String nickname, Role role, RoleTitleResolver roleTitleResolver) {
        if (ChatMsgFilterType.isManagerRole(role)) {
            nickname = "[" + roleTitleResolver.getRoleTitle(role) + "]" + nickname;
        }

        return nickname;
    }

    /**
     * Precondition: tData must be an AllBan, or the cast throws. isAllBan picks the all-ban or
     * all-unban format, whose only argument is the title of the source user's role.
     */
    public static String describeAllBan(IUserData tData, RoleTitleResolver roleTitleResolver) {
        AllBan event = (AllBan) tData;
        return String.format(
                ResourceUtils.getString3(event.isAllBan() ? LiveResources.string.live_all_ban_format : LiveResources.string.live_all_unban_format),
                roleTitleResolver.getRoleTitle(event.getSrcUser().getRole()));
    }
}
