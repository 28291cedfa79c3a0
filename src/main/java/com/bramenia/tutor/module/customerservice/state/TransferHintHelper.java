/*
 * Watches command messages from the customer-service account and, when one reports that the
 * session moved to an agent queue, inserts a local hint message into the chat and marks the
 * conversation IN_TRANSFER in ConversationStatusKeeper. Nothing happens unless pre-sales agent
 * groups are enabled there. addListener and removeListener attach and detach the single static
 * listener on the chat manager.
 */
package com.bramenia.tutor.module.customerservice.state;

import android.text.TextUtils;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.TimeUtils;
import com.bramenia.customerservice.MessageListenerAdapter;
import com.bramenia.customerservice.helper.MessageHelper;
import com.bramenia.tutor.module.customerservice.R;

import java.util.List;

public class TransferHintHelper {
    private static ChatManager.MessageListener messageListener = new MessageListenerAdapter() {
        @Override
        public void onCmdMessage(List<Message> messages) {
            // The flag is read from preferences for each batch, so toggling it takes effect
            // without registering the listener again.
            if(!ConversationStatusKeeper.getInstance().isSupportPreSalesAgentGroup()){
                return;
            }
            final String serviceId = ResourceUtils.getString(R.string.easemob_customer_service_id);
            for(Message message : messages) {
                if (TextUtils.equals(serviceId, message.from())) {
                    String action = ((EMCmdMessageBody) message.getBody()).action();
                    if("ServiceSessionTransferedToAgentQueueEvent".equals(action)){
                        // While already IN_TRANSFER, createQueueHint returns null and the event is
                        // skipped, so a repeated queue event adds no second hint and changes no
                        // state.
                        if (createQueueHint() == null)
                            continue;
                        ConversationStatusKeeper.getInstance().updateAgentGroupName(message);
                        // Set only after the hint is built, because createQueueHint picks its text
                        // from the status before the transfer.
                        ConversationStatusKeeper.getInstance().setStatus(ConversationStatusKeeper.ConversationStatus.IN_TRANSFER);
                    }
                }
            }
        }
    };

    public static void addListener() {
        ChatClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    public static void removeListener() {
        ChatClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /**
     * The text follows the current status: NEW or IN_ROBOT gives the queueing text, IN_HUMAN the
     * transferring text, and IN_TRANSFER or null gives no message at all.
     */
    public static Message createQueueHint() {
        EMTextMessageBody textMessageBody = null;
        ConversationStatusKeeper.ConversationStatus conversationStatus = ConversationStatusKeeper.getInstance().getStatus();
        if (conversationStatus == ConversationStatusKeeper.ConversationStatus.NEW || conversationStatus == ConversationStatusKeeper.ConversationStatus.IN_ROBOT) {
            textMessageBody = new EMTextMessageBody("正在排队...");
        } else if (conversationStatus == ConversationStatusKeeper.ConversationStatus.IN_HUMAN) {
            textMessageBody = new EMTextMessageBody("请稍等，正在转接...");
        } else {
            return null;
        }
        final Message message = Message.createReceiveMessage(Message.Type.TXT);
        final String serviceId = ResourceUtils.getString(R.string.easemob_customer_service_id);
        message.setMsgId(String.valueOf(System.currentTimeMillis()));
        message.setMsgTime(TimeUtils.getCurrentTime());
        message.setFrom(serviceId);
        message.addBody(textMessageBody);
        // The hint is marked with "调度员", the same nickname literal that ConversationStatusKeeper
        // matches for IN_TRANSFER.
        message.setAttribute("em_hint", "调度员");
        MessageHelper.setAgentNickname(message, "调度员");

        // Saved through the chat manager before returning, so the hint exists even when the
        // caller, like the listener above, ignores the returned message.
        ChatClient.getInstance().chatManager().saveMessage(message);

        return message;
    }
}
