/*
 * Row for evaluation-result messages: it inflates the result layout only when
 * ChatRowChecks.isEvalResult accepts the message and otherwise stays empty. It binds no data and
 * does nothing on refresh, so everything shown comes from the static layout.
 */
package com.bramenia.customerservice.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.Message;
import com.bramenia.customerservice.CustomerServiceResources;
import com.bramenia.customerservice.util.ChatRowChecks;

/**
 * 评价结果消息
 */
public class ChatRowEvalResult extends EaseChatRow {

    public ChatRowEvalResult(Context context, Message message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void inflateView() {
        if (ChatRowChecks.isEvalResult(message)) {
            inflater.inflate(CustomerServiceResources.layout.cs_row_eval_result, this);
        }
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void refreshView() {

    }

    @Override
    protected void setUpView() {
    }

    @Override
    protected void onViewRecycled() {

    }
}
