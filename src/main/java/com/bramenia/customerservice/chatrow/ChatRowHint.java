/*
 * Row for hint messages: it inflates the hint layout only when ChatRowChecks.isHint accepts the
 * message, then shows the message's text body in the hint view. No refresh or recycle work is
 * done.
 */
package com.bramenia.customerservice.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.bramenia.customerservice.CustomerServiceResources;
import com.bramenia.customerservice.util.ChatRowChecks;

/**
 * 提示消息
 */
public class ChatRowHint extends EaseChatRow {
    private TextView hintView;

    public ChatRowHint(Context context, Message message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void inflateView() {
        if (ChatRowChecks.isHint(message)) {
            inflater.inflate(CustomerServiceResources.layout.cs_row_hint, this);
        }
    }

    @Override
    protected void findViews() {
        hintView = (TextView)findViewById(CustomerServiceResources.id.hint);
    }

    @Override
    protected void setUpView() {
        // Non-text messages leave the hint view's text as the layout defines it.
        if (message.getType() == Message.Type.TXT) {
            EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
            hintView.setText(txtBody.getMessage());
        }
    }

    @Override
    protected void refreshView() {

    }

    @Override
    protected void onViewRecycled() {

    }
}
