/*
 * Tracks which phase the current customer-service conversation is in (NEW, IN_ROBOT, IN_TRANSFER,
 * IN_HUMAN), plus the last message id and agent group name, in one shared instance. Each message
 * passed to updateStatus moves the status according to the sender's agent nickname, and
 * session-start messages reset it. save and restore move status, last message id and group name to
 * and from preferences under keys suffixed with the current user id, so each account keeps its own
 * values. As a SessionListener it restores on session start and saves on session end; the
 * transferred flag is kept only in memory.
 */
package com.bramenia.tutor.module.customerservice.state;

import com.hyphenate.chat.Message;
import com.bramenia.android.common.util.StringUtils;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.customerservice.helper.MessageHelper;
import com.bramenia.tutor.infra.prefs.PrefsStore;

/**
 * 记录当前会话的状态
 */
public class ConversationStatusKeeper implements com.bramenia.customerservice.CustomerServiceManager.SessionListener{
    private static final String TAG = "ConversationStatusKeeper";
    private static final String statusKey = TAG + ".pref_saved_conversation_status";
    private static final String lastMessageIdKey = TAG + ".pref_saved_last_message_id";
    private static final String agentGroupNameKey = TAG + ".pref_saved_agent_group_name";
    private static final String supportPreSalesKey = TAG + ".pref_saved_support_pre_sales_agent_group";

    private static ConversationStatusKeeper sInstance;

    public static ConversationStatusKeeper getInstance() {
        if (sInstance == null) {
            synchronized (ConversationStatusKeeper.class) {
                if (sInstance == null) {
                    sInstance = new ConversationStatusKeeper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Appends the user id, e.g. statusKey for user 42 becomes
     * "ConversationStatusKeeper.pref_saved_conversation_status.42"; the id is read on every call,
     * so after an account switch the same key reaches the new user's values.
     */
    private static String keyFor(String key) {
        return key + "." + ServiceLocator.getAccountService().getUserId();
    }

    public enum ConversationStatus {
        NEW,
        IN_ROBOT,
        IN_TRANSFER,
        IN_HUMAN
    }

    private ConversationStatus status;
    private String lastMessageId;
    private String agentGroupName;
    private boolean transferred = false;

    /**
     * Loads persisted state at construction, so the first getInstance call already reflects the
     * last saved session.
     */
    private ConversationStatusKeeper() {
        restore();
    }

    /**
     * A null status is not written, leaving the previously stored ordinal in place; lastMessageId
     * and agentGroupName are written unconditionally.
     */
    public void save() {
        if (status != null) {
            PrefsStore.defaultStore().putInt(keyFor(statusKey), status.ordinal());
        }
        PrefsStore.defaultStore().putString(keyFor(lastMessageIdKey), lastMessageId);
        PrefsStore.defaultStore().putString(keyFor(agentGroupNameKey), agentGroupName);
    }

    /**
     * This flag skips the in-memory fields: it is written and read straight from preferences, so
     * it needs no save call and is not reset by restore.
     */
    public void setSupportPreSalesAgentGroup(boolean flag) {
        PrefsStore.defaultStore().putBoolean(keyFor(supportPreSalesKey), flag);
    }

    public boolean isSupportPreSalesAgentGroup() {
        return PrefsStore.defaultStore().getBoolean(keyFor(supportPreSalesKey), false);
    }

    private void restore() {
        // Status is stored as its enum ordinal, so reordering ConversationStatus changes what
        // saved values mean; with nothing saved the default 0 gives NEW.
        status = ConversationStatus.values()[PrefsStore.defaultStore().getInt(keyFor(statusKey), 0)];
        lastMessageId = PrefsStore.defaultStore().getString(keyFor(lastMessageIdKey), "");
        agentGroupName = PrefsStore.defaultStore().getString(keyFor(agentGroupNameKey), "");
    }

    public interface StatusChangeListener {
        void onStatusChanged(ConversationStatus from, ConversationStatus to);
    }

    /**
     * The listener runs for every message, even when the status did not change, and receives the
     * old and new values; a null listener is allowed.
     */
    public void updateStatus(Message msg, StatusChangeListener listener) {
        ConversationStatus oldStatus = status;
        applyMessageStatus(msg);
        if (listener != null) {
            listener.onStatusChanged(oldStatus, status);
        }
    }

    /**
     * Order matters: a session-start message resets status, group name and transferred first,
     * ignored messages keep the status, and only then is the nickname checked, with a null
     * nickname leaving the status as is. lastMessageId is updated for every message, ignored ones
     * included.
     */
    private void applyMessageStatus(Message msg) {
        if (MessageHelper.isSessionStartMessage(msg)) {
            status = ConversationStatus.NEW;
            agentGroupName = "";
            this.transferred = false;
        } else if (MessageHelper.isIgnoredForStatus(msg)) {
            // nop;
        } else {
            String fromName = MessageHelper.getAgentNickname(msg);
            if (fromName != null) {
                if ("小猿".equalsIgnoreCase(fromName)) {
                    status = ConversationStatus.IN_ROBOT;
                } else if ("调度员".equalsIgnoreCase(fromName)) {
                    status = ConversationStatus.IN_TRANSFER;
                } else if ("人工客服调度员".equalsIgnoreCase(fromName)) {
                    //nop
                } else {
                    // Any other non-null nickname is treated as a human agent.
                    status = ConversationStatus.IN_HUMAN;
                }
            }
        }
        lastMessageId = msg.getMsgId();
    }

    /**
     * A null status, reachable only through setStatus(null), returns false here and from
     * isInTransfer.
     */
    public boolean isInRobotOrNew() {
        return status == ConversationStatus.NEW || status == ConversationStatus.IN_ROBOT;
    }

    public boolean isInTransfer() {
        return status == ConversationStatus.IN_TRANSFER;
    }

    public ConversationStatus getStatus() {
        return status;
    }

    public void setStatus(ConversationStatus status) { this.status = status; }

    public String getLastMessageId() {
        return lastMessageId;
    }

    public void setAgentGroupName(String agentGroupName){
        this.agentGroupName = agentGroupName;
    }

    /**
     * Keeps the current group name when the message is null or carries no group name, so a later
     * message without one does not clear it.
     */
    public void updateAgentGroupName(Message msg){
        if(msg == null){
            return;
        }
        String tmp = MessageHelper.getAgentGroupName(msg);
        if(!StringUtils.isNullString(tmp)){
            setAgentGroupName(tmp);
        }
    }

    private static String sLabel = "售前测试";

    public static void setLabel(String label) { sLabel = label; }

    public boolean isTransferred() {
        return transferred;
    }

    public void setTransferred(boolean transferred) {
        this.transferred = transferred;
    }

    @Override
    public void onSessionStart() {
        // Re-reads preferences, so if the user changed since the last session, that user's stored
        // state is loaded.
        restore();
    }

    @Override
    public void onSessionEnd() {
        save();
        // transferred is not persisted, so clearing it here makes the next session start
        // untransferred.
        transferred = false;
    }
}
