/*
 * Renders robot menu messages and is left empty unless ChatRowChecks.isRobotMenu accepts the
 * message. A received menu reads its title and choices from "msgtype" → "choice" and builds one
 * tappable view per choice that reports the text and id to the provider. A sent message uses the
 * plain sent layout, shows its text with spans from TextSpanHelper, and mirrors send status in the
 * progress bar and status icon. Choices come from "items" (objects with name and id) or, only when
 * "items" is absent, from "list" (plain strings with no id). In both cases the fixed transfer
 * label is moved to the end and added once.
 */
package com.bramenia.customerservice.chatrow;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.bramenia.customerservice.CustomerServiceResources;
import com.bramenia.customerservice.util.ChatRowChecks;
import com.bramenia.customerservice.util.TextSpanHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机器人菜单消息
 */
public class ChatRowRobotMenu extends EaseChatRow {
    TextView titleView;
    LinearLayout choiceContainer;
    private TextView contentView;
    /**
     * May be null, in which case choice taps do nothing.
     */
    private EaseCustomChatRowProvider.ChatRowActionListener provider;

	public ChatRowRobotMenu(Context context, Message message, int position,
                            BaseAdapter adapter, EaseCustomChatRowProvider.ChatRowActionListener provider) {
		super(context, message, position, adapter);
        this.provider = provider;
    }

	@Override
    protected void inflateView() {
        if (!ChatRowChecks.isRobotMenu(message)) {
            return;
        } else {
            // Direction picks the layout: received messages get the menu layout, and sent ones get
            // the ordinary sent-text layout.
            inflater.inflate(message.direct() == Message.Direct.RECEIVE ?
                CustomerServiceResources.layout.cs_row_received_menu : CustomerServiceResources.layout.cs_row_sent_message, this);
        }
	}

    @Override
    protected void findViews() {
        titleView = (TextView) findViewById(CustomerServiceResources.id.tvTitle);
        choiceContainer = (LinearLayout) findViewById(CustomerServiceResources.id.ll_layout);
        contentView = (TextView) findViewById(CustomerServiceResources.id.tv_chatcontent);
    }

    @Override
    protected void refreshView() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void setUpView() {
        if (message.direct() == Message.Direct.RECEIVE) {
            try {
                // Any failure here, such as a missing attribute or wrong JSON type, is only
                // printed, leaving the title and choices as they were.
                JSONObject msgType = message.getJSONObjectAttribute("msgtype");
                if (msgType.has("choice")) {
                    JSONObject choice = msgType.getJSONObject("choice");
                    if (choice.has("title")) {
                        String title = choice.getString("title");
                        titleView.setText(title);
                    }
                    // "items" takes precedence; "list" is read only when "items" is absent.
                    if (choice.has("items")) {
                        JSONArray items = choice.getJSONArray("items");
                        addObjectChoices(choiceContainer, items);
                    } else if (choice.has("list")) {
                        JSONArray list = choice.getJSONArray("list");
                        addStringChoices(choiceContainer, list);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
            SpannableStringBuilder span = new SpannableStringBuilder(txtBody.getMessage());
            TextSpanHelper.applyTextSpans(context, contentView, span);
            contentView.setText(span, TextView.BufferType.SPANNABLE);
            updateStatusIcons();
        }
    }

    /**
     * Only sent messages change indicators; CREATE and INPROGRESS show the progress bar, FAIL
     * shows only the status icon, and SUCCESS hides both.
     */
    protected void updateStatusIcons() {
        if (message.direct() == Message.Direct.SEND) {
            updateSendStatus();

            switch (message.getStatus()) {
                case CREATE:
                    progressBar.setVisibility(View.VISIBLE);
                    statusIcon.setVisibility(View.GONE);
                    break;
                case SUCCESS:
                    progressBar.setVisibility(View.GONE);
                    statusIcon.setVisibility(View.GONE);
                    break;
                case FAIL:
                    progressBar.setVisibility(View.GONE);
                    statusIcon.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS:
                    progressBar.setVisibility(View.VISIBLE);
                    statusIcon.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    private boolean isTransferToHuman(String item) {
        // Exact match against one fixed label; null gives false.
        return item != null && item.equals("转人工客服");
    }

    private void addStringChoices(LinearLayout container, JSONArray list) {
        try {
            // Clearing first keeps choices from doubling when the row is set up again.
            container.removeAllViews();
            boolean hasTransferToHuman = false;
            for (int i = 0; i < list.length(); i++) {
                String name = list.getString(i);
                // Example: ["A", label, "B", label] yields A, B, then one label item at the end.
                if (isTransferToHuman(name)) {
                    hasTransferToHuman = true;
                } else {
                    addChoiceItem(container, name, null);
                }
            }
            if (hasTransferToHuman) {
                addChoiceItem(container, "转人工客服", null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void addObjectChoices(LinearLayout container, JSONArray items) {
        try {
            container.removeAllViews();
            boolean hasTransferToHuman = false;
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                // A missing name or id throws, which stops the loop and keeps the items added so
                // far.
                String name = item.getString("name");
                if (isTransferToHuman(name)) {
                    hasTransferToHuman = true;
                } else {
                    // An id is read only for ordinary items; the transfer item is always re-added
                    // with a null id.
                    String id = item.getString("id");
                    addChoiceItem(container, name, id);
                }
            }
            if (hasTransferToHuman) {
                addChoiceItem(container, "转人工客服", null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void addChoiceItem(LinearLayout container, final String text, final String id) {
        // The layout is chosen by text alone, so the transfer label gets its own item style.
        int layoutId = isTransferToHuman(text) ?
                CustomerServiceResources.layout.cs_transfer_kefu_item : CustomerServiceResources.layout.cs_robot_choice_item;
        // Inflating with the container as parent but without attaching applies its layout params,
        // and the view is then added explicitly below.
        View itemView = LayoutInflater.from(context).inflate(layoutId, container, false);
        TextView desc = (TextView) itemView.findViewById(CustomerServiceResources.id.desc);
        desc.setText(text);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (provider != null) {
                    provider.onChoiceItemClick(text, id);
                }
            }
        });
        container.addView(itemView);
    }

    @Override
    protected void onViewRecycled() {

    }
}
