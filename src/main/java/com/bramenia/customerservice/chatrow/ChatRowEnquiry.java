/*
 * A chat row that shows a five-star rating invitation and sends the user's rating back to the
 * sender of the invite. setUpView builds the stars and reads inviteId and serviceSessionId from
 * the message's "weichat" → "ctrlArgs" attribute. Tapping a star opens an EvalDialog drawn over
 * the row's container, and submitting it sends a hidden control message with ctrlType "enquiry".
 * On success the invite is marked evaluated and hidden, and a local receive message carrying the
 * rating is saved; on error a toast and the dialog's failure state are shown. While the dialog is
 * open, the soft input mode is ADJUST_NOTHING and scrolling is blocked through an EvalRowCallback
 * adapter; dismissal restores both, and the context must be an Activity because it is cast for
 * window and UI-thread access.
 */
package com.bramenia.customerservice.chatrow;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.helpdesk.callback.Callback;
import com.bramenia.android.common.util.ScreenUtils;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.customerservice.CustomerServiceResources;
import com.bramenia.customerservice.EvalDialog;
import com.bramenia.customerservice.EvalRowCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务评价 chat row
 */
public class ChatRowEnquiry extends EaseChatRow {
    /**
     * Computed once when the class loads; both the star layout params and the spacing formula
     * depend on it.
     */
    private static final int starSize = ScreenUtils.dp2px(26.0f);
    private LinearLayout ratingBar;
    private EvalDialog evalDialog;
    /**
     * May be null; when set, its canSendMessage() gates sendEvaluation.
     */
    private EaseCustomChatRowProvider.ChatRowActionListener provider;

    /**
     * The area the dialog is positioned over; it is made invisible (alpha 0) while the dialog
     * shows and restored 300 ms after dismissal.
     */
    private View evalContainer;
    /**
     * Set only when ctrlArgs is present; otherwise inviteId stays 0 and serviceSessionId stays
     * null, which makes sendEvaluation return early.
     */
    private int inviteId;
    private String serviceSessionId;
    /**
     * Attribute key, "ChatRowEnquiry.evaluated", set to true on the invite message once a rating
     * has been sent successfully.
     */
    private static final String evaluatedKey = ChatRowEnquiry.class.getSimpleName() + ".evaluated";

    public ChatRowEnquiry(Context context, Message message, int position, BaseAdapter adapter,
        EaseCustomChatRowProvider.ChatRowActionListener provider) {
        super(context, message, position, adapter);
        this.provider = provider;
    }

    @Override
    protected void inflateView() {
        inflater.inflate(CustomerServiceResources.layout.cs_row_eval_invite, this);
    }

    @Override
    protected void findViews() {
        evalContainer = findViewById(CustomerServiceResources.id.eval_container);
        ratingBar = (LinearLayout)findViewById(CustomerServiceResources.id.rating_bar);
    }

    @Override
    protected void refreshView() {
        // Re-renders the whole list through the adapter instead of updating only this row.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setUpView() {
        // Stars are built before parsing so they are shown even when the attribute is missing or
        // malformed.
        buildStars();

        try {
            // A missing attribute or bad JSON is swallowed, leaving the ids unset.
            JSONObject wechatAttrs = message.getJSONObjectAttribute("weichat");
            if (wechatAttrs.has("ctrlArgs")) {
                JSONObject ctrlArgs = wechatAttrs.getJSONObject("ctrlArgs");
                inviteId = ctrlArgs.getInt("inviteId");
                serviceSessionId = ctrlArgs.getString("serviceSessionId");
            }
        } catch (HyphenateException | JSONException ignore) {
        }
    }

    private void buildStars() {
        // Clears stars from an earlier setUpView call so they don't accumulate.
        ratingBar.removeAllViews();

        int starSpacing = starSpacing();
        int halfStarSpacing = starSpacing / 2;
        // The loop index (0 to 4) is handed to the click listener and becomes the dialog's
        // preselected rating.
        for (int i = 0; i < 5; i++) {
            ImageView star = new ImageView(getContext());
            star.setImageResource(CustomerServiceResources.drawable.cs_selector_eval_dialog_star);

            // Each star is starSize wide plus a full spacing, with half the spacing as padding on
            // each side, so adjacent star images are exactly one spacing apart.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(starSize + starSpacing, starSize);
            star.setPadding(halfStarSpacing, 0, halfStarSpacing, 0);
            ratingBar.addView(star, params);

            star.setOnClickListener(new StarClickListener(i));
        }
    }

    private int starSpacing() {
        // Example: on a 1080 px screen where dp2px(91) is 273 and dp2px(26) is 78, (1080 − 546 −
        // 390) / 4 = 36 px, so each star slot is 114 px wide with 18 px padding on each side.
        return (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(91.0f) * 2 - starSize * 5) / 4;
    }

    private class StarClickListener implements OnClickListener {
        int position;

        private StarClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The row listener, if set, is told first; the dialog opens 100 ms later.
            if (listener != null) {
                listener.onStarClick();
            }

            postDelayed(new Runnable() {
                @Override
                public void run() {
                    showEvalDialog(position);
                }
            }, 100);
        }
    }

    private void showEvalDialog(int selected) {
        // Ignores taps while a dialog from this row is already open.
        if (evalDialog != null && evalDialog.isShowing()) {
            return;
        }
        ((Activity) context).getWindow().setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // The submit callback only forwards summary and detail; all validation happens in
        // sendEvaluation.
        evalDialog = new EvalDialog(getContext(), new EvalDialog.OnSubmitListener() {
            @Override
            public void onSubmit(String summary, String detail) {
                sendEvaluation(summary, detail);
            }
        }, selected);

        evalDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setPageScrollability(true);
                // View.getHandler() returns null when the view is detached, so in that case the
                // input mode is restored at once and the delayed alpha restore is skipped.
                if (!isAttachedToWindow()) {
                    if (!((Activity) context).isFinishing()) {
                        ((Activity) context).getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    }
                    return;
                }
                getHandler().postDelayed(new Runnable() {
                    public void run() {
                        // Avoids changing the window of an Activity that is already finishing.
                        if (!((Activity) context).isFinishing()) {
                            ((Activity) context).getWindow().setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        }

                        if (evalContainer != null) {
                            evalContainer.setAlpha(1);
                        }
                    }
                }, 300);
            }
        });

        // Screen Y minus the status bar height gives the container's position in window space for
        // showAt.
        int[] location = new int[2];
        evalContainer.getLocationOnScreen(location);

        evalDialog.showAt(location[1] - ScreenUtils.getStatusBarHeight(), evalContainer.getWidth(),
            evalContainer.getHeight());
        // The container is hidden so the dialog appears in its place.
        evalContainer.setAlpha(0);
        setPageScrollability(false);
    }

    private void sendEvaluation(final String summary, final String detail) {
        if (provider != null && !provider.canSendMessage()) {
            return;
        }

        // Both a session id and a summary are required; detail may be empty.
        if (TextUtils.isEmpty(serviceSessionId) || TextUtils.isEmpty(summary)) {
            return;
        }

        // The body is a single space and the message goes back to the invite's sender; the real
        // content travels in the attributes.
        final Message sendMessage = Message.createTxtSendMessage(" ", message.getFrom());
        JSONObject wechat = new JSONObject();
        JSONObject ctrlArgs = new JSONObject();
        try {
            ctrlArgs.put("inviteId", inviteId);
            ctrlArgs.put("serviceSessionId", serviceSessionId);
            ctrlArgs.put("summary", summary);
            ctrlArgs.put("detail", detail);
            wechat.put("ctrlArgs", ctrlArgs);
            wechat.put("ctrlType", "enquiry");
            // Mirrors the structure setUpView reads, plus summary, detail and ctrlType.
            sendMessage.setAttribute("weichat", wechat);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendMessage.setAttribute("em_hidden", true);
        // The status callback is not assumed to run on the UI thread, which is why every UI change
        // below goes through runOnUiThread.
        sendMessage.setMessageStatusCallback(new Callback() {
            @Override
            public void onSuccess() {
                message.setAttribute(evaluatedKey, true);
                // The control message is removed from the local conversation whether sending
                // succeeds or fails, so it never lingers in the history.
                ChatClient.getInstance().chatManager().getConversation(sendMessage.getTo())
                        .removeMessage(sendMessage.getMsgId());

                saveEvalMessage(summary, detail);
                hideEvalInvite();
            }

            @Override
            public void onError(int i, String s) {
                ChatClient.getInstance().chatManager().getConversation(sendMessage.getTo())
                        .removeMessage(sendMessage.getMsgId());
                showToast("小猿开小差了~");
                showEvalFailed();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        ChatClient.getInstance().chatManager().sendMessage(sendMessage);
    }

    private void saveEvalMessage(String summary, String detail) {
        // This message is created and stored locally only; it is never sent. It holds detail as
        // its body, summary under "em_eval" and the customer-service id as sender.
        Message evalMessage = Message.createReceiveMessage(Message.Type.TXT);
        evalMessage.addBody(new EMTextMessageBody(detail));

        String faqId = ResourceUtils.getString(CustomerServiceResources.string.easemob_customer_service_id);
        // The message id is the current time in milliseconds.
        evalMessage.setMsgId(String.valueOf(System.currentTimeMillis()));
        evalMessage.setFrom(faqId);
        evalMessage.setAttribute("em_eval", summary);
        // Reuses the invite's timestamp so the saved result sorts where the invite was.
        evalMessage.setMsgTime(message.getMsgTime());

        ChatClient.getInstance().chatManager().saveMessage(evalMessage);
    }

    private void showToast(final String msg) {
        Activity activity = (Activity) getContext();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    private void showEvalFailed() {
        Activity activity = (Activity) getContext();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                evalDialog.showFailed();
            }
        });
    }

    private void hideEvalInvite() {
        Activity activity = (Activity) getContext();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (evalDialog != null) {
                    evalDialog.dismiss();
                }
                // Hides the invite and persists the flag to storage before the adapter is told the
                // rating was submitted.
                message.setAttribute("em_hidden", true);
                ChatClient.getInstance().chatManager().updateMessageBody(message);

                if (adapter instanceof EvalRowCallback) {
                    ((EvalRowCallback) adapter).onEvalSubmitted();
                }
            }
        });
    }

    private void setPageScrollability(boolean scrollable) {
        // Has no effect unless the adapter implements EvalRowCallback.
        if (adapter instanceof EvalRowCallback) {
            ((EvalRowCallback) adapter).setScrollable(scrollable);
        }
    }

    @Override
    protected void onViewRecycled() {
    }
}
