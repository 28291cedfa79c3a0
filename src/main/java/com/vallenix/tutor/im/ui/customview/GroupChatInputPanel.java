/*
 * Extends the chat input panel so that a group member can be inserted into the text as a mention
 * span.
 */
package com.vallenix.tutor.im.ui.customview;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import com.vallenix.tutor.im.model.group.GroupMember;
import com.vallenix.tutor.im.ui.span.MentionSpan;
import com.bramenia.tutor.module.chat.base.ui.customview.ChatInputPanel;

/**
 * Description: 群聊输入栏
 */
public class GroupChatInputPanel extends ChatInputPanel {

    public GroupChatInputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The mention text is the member's toString wrapped in a MentionSpan covering the whole
     * inserted range.
     */
    public final void insertMention(GroupMember member) {
        int startIndex = editText.getSelectionStart();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(member.toString());
        spannableStringBuilder.setSpan(new MentionSpan(member), 0, spannableStringBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Editable editable = editText.getText();
        // When the character just before the cursor is a half-width or full-width '@', that sign
        // is replaced by the mention. Otherwise the mention is appended at the end of the text,
        // not at the cursor.
        if (editable != null && editable.length() > 0 && startIndex > 0 &&
                (editable.charAt(startIndex - 1) == '@' || editable.charAt(startIndex - 1) == '＠')) {
            editable.replace(startIndex - 1, startIndex, "");
            editable.insert(startIndex - 1, spannableStringBuilder);
        } else {
            editText.append(spannableStringBuilder);
        }
        // Switches the panel to text mode after the mention is inserted.
        setInputMode(ChatInputPanel.InputMode.TEXT);
    }
}
