/*
 * Keeps the customer-service conversation state for the signed-in user in one lazily created
 * shared instance, backed by the "lib.pref" store. That state is the stage, the last message id
 * and the agent group name. The constructor loads the saved state, and the client's onSave and
 * onRestore callbacks write it out and read it back. Changes made by updateLastMessage stay in
 * memory until saveState runs, so a load before that replaces them. Every preference key goes
 * through scopedKey, so each user id reads and writes its own saved values, while the pre-sales
 * flag bypasses the instance fields and goes straight to the store.
 */
package com.vallenix.tutor.module.customerservice;

import com.bramenia.tutor.infra.prefs.PrefsStore;
import com.vallenix.tutor.common.util.StringUtils;
import com.vallenix.tutor.helper.UserSession;
import com.hyphenate.chat.Message;
import com.bramenia.customerservice.CustomerServiceClient;
import com.bramenia.customerservice.util.MessageUtils;

public class CustomerServiceConversationStatusKeeper implements CustomerServiceClient.StateListener {
    private static final String TAG = CustomerServiceConversationStatusKeeper.class.getSimpleName();
    private static final String PREF_STATUS_KEY = TAG + ".pref_saved_conversation_status";
    private static final String PREF_LAST_MESSAGE_ID_KEY = TAG + ".pref_saved_last_message_id";
    private static final String PREF_AGENT_GROUP_NAME_KEY = TAG + ".pref_saved_agent_group_name";
    private static final String PREF_PRE_SALES_GROUP_KEY = TAG + ".pref_saved_support_pre_sales_agent_group";
    private static CustomerServiceConversationStatusKeeper instance;
    private static String preSalesGroupName;

    /**
     * Current stage, restored from a stored ordinal; with nothing saved it reads 0 and starts at
     * NEW.
     */
    ConversationStatus status;
    String lastMessageId;
    String agentGroupName;
    boolean dirty;

    /**
     * Saved by ordinal, so reordering or inserting constants changes how existing saved values are
     * read back.
     */
    enum ConversationStatus {
        NEW, IN_ROBOT, IN_TRANSFER, IN_HUMAN
    }

    interface ConversationStatusListener {
        void onStatusChanged(ConversationStatus from, ConversationStatus to);
    }

    static {
        // Default value, replaced by setPreSalesGroupName; it is static and not stored, so it is
        // the same for every user.
        preSalesGroupName = "售前测试";
    }

    /**
     * Creates the instance on first call under a class lock, which also runs the first loadState
     * for whichever user is signed in at that moment.
     */
    public static CustomerServiceConversationStatusKeeper getInstance() {
        if (instance == null) {
            synchronized (CustomerServiceConversationStatusKeeper.class) {
                if (instance == null) {
                    instance = new CustomerServiceConversationStatusKeeper();
                }
            }
        }
        return instance;
    }

    // Preference keys are stored per user.
    private static String scopedKey(String key) {
        // Example: for user id 42 the agent group key becomes TAG +
        // ".pref_saved_agent_group_name.42", so after a user change different entries are read and
        // the old ones stay in the store.
        return key + "." + UserSession.getUserId();
    }

    private CustomerServiceConversationStatusKeeper() {
        this.dirty = false;
        loadState();
    }

    @Override
    public final void onSave() {
        saveState();
    }

    @Override
    public final void onRestore() {
        loadState();
    }

    private void loadState() {
        // No range check is made, so a stored value outside 0 to 3 makes the array lookup throw
        // ArrayIndexOutOfBoundsException.
        status = ConversationStatus.values()[PrefsStore.forName("lib.pref").getInt(scopedKey(PREF_STATUS_KEY), 0)];
        // Missing strings come back as empty strings, not null.
        lastMessageId = PrefsStore.forName("lib.pref").getString(scopedKey(PREF_LAST_MESSAGE_ID_KEY), "");
        agentGroupName = PrefsStore.forName("lib.pref").getString(scopedKey(PREF_AGENT_GROUP_NAME_KEY), "");
    }

    final void saveState() {
        // A null status leaves the previously stored ordinal untouched, while both strings are
        // still written.
        if (status != null) {
            PrefsStore.forName("lib.pref").putInt(scopedKey(PREF_STATUS_KEY), status.ordinal());
        }
        PrefsStore.forName("lib.pref").putString(scopedKey(PREF_LAST_MESSAGE_ID_KEY), lastMessageId);
        PrefsStore.forName("lib.pref").putString(scopedKey(PREF_AGENT_GROUP_NAME_KEY), agentGroupName);
    }

    static void setPreSalesAgentGroup(boolean isPreSales) {
        // Written to the store right away, unlike the instance fields, which wait for saveState.
        PrefsStore.forName("lib.pref").putBoolean(scopedKey(PREF_PRE_SALES_GROUP_KEY), isPreSales);
    }

    public static boolean isPreSalesAgentGroup() {
        return PrefsStore.forName("lib.pref").getBoolean(scopedKey(PREF_PRE_SALES_GROUP_KEY), false);
    }

    final boolean isInRobotStage() {
        // NEW counts as robot stage, so a conversation that has not started is handled like one
        // served by the robot.
        return status == ConversationStatus.NEW || status == ConversationStatus.IN_ROBOT;
    }

    final boolean isInTransfer() {
        return status == ConversationStatus.IN_TRANSFER;
    }

    final void updateLastMessage(Message message) {
        // A null message leaves both fields as they were.
        if (message != null) {
            lastMessageId = message.getMsgId();
            String content = MessageUtils.getAgentGroupName(message);
            // The message id is always replaced, but an empty or null group name keeps the
            // previous one, so the last known agent group survives messages that carry none.
            if (!StringUtils.isEmpty(content)) {
                agentGroupName = content;
            }
        }
    }

    public static void setPreSalesGroupName(String name) {
        preSalesGroupName = name;
    }
}
