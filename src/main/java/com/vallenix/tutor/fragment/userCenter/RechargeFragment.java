/*
 * Lets the user enter an amount, pick one of four payment methods by checkbox, and pay. payNow
 * creates a recharge record through ChargeCallback. pay posts the fee and recharge id to the
 * chosen method's recharge endpoint, and the Alipay, WeChat or wap callback receives the response.
 * Payment screens report back through onActivityResult, where success starts confirmRecharge,
 * which polls the recharge status at most maxQueryCount times through QueryStatusCallback.
 * successTag and failTag are set by getCheckedPayId and label the tracked outcome events; the
 * static helpers expose private state and actions to code outside the instance.
 */
package com.vallenix.tutor.fragment.userCenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.vallenix.tutor.common.netapi.NetApiException;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnCompoundButtonCheckedChange;
import com.zensazo.tutor.R;

import unnamed.ChargeCallback;
import unnamed.AliPayCallback;
import unnamed.WxPayCallback;
import unnamed.WapPayCallback;
import unnamed.QueryStatusCallback;
import unnamed.EventTracker;
import unnamed.PaymentResult;
import unnamed.HttpClient;
import unnamed.UrlBuilder;
import unnamed.BaseTutorFragment;
import unnamed.RequestParams;
import unnamed.ToastHelper;

/**
 * 充值Fragment
 */
public class RechargeFragment extends BaseTutorFragment {

    /** 支付控件ID列表 */
    private static int[] payCheckBoxIds = new int[] { R.id.pay_aliy_cb, R.id.pay_credit_cb,
            R.id.pay_debit_cb, R.id.pay_wx_cb };
    /**
     * Parallel to payCheckBoxIds by index. A checked pay_debit_cb (index 2) selects "bankSuccess"
     * and "bankFail"; index 1 holds empty tags.
     */
    private static String[] successTags = new String[] { "alipaySuccess", "",
            "bankSuccess", "wechatSuccess" };
    private static String[] failTags = new String[] { "alipayFail", "",
            "bankFail", "wechatFail" };

    /** 支付成功tag */
    private String successTag;
    /** 支付失败tag */
    private String failTag;
    
    /**
     * Request helper bound to this fragment. Its first argument is 1 for the recharge and payment
     * posts and 0 for status queries.
     */
    private HttpClient api = new HttpClient(this);
    // 查询充值状态次数
    private final int maxQueryCount = 5;

    /**
     * Created with the fragment, so it posts to the looper of the thread that constructed it.
     */
    private Handler handler = new Handler();

    /**
     * Scans the boxes in array order and returns the first checked id, storing that method's tags
     * as a side effect. It returns 0 when nothing is checked, and pay treats 0 as no selection
     * through its default case.
     */
    public static int getCheckedPayId(RechargeFragment fragment) {
        for (int i = 0; i < payCheckBoxIds.length; i++) {
            CheckBox cb = (CheckBox) fragment.findView(payCheckBoxIds[i]);
            if (cb.isChecked()) {
                fragment.successTag = successTags[i];
                fragment.failTag = failTags[i];
                return payCheckBoxIds[i];
            }
        }
        return 0;
    }

    /**
     * Stores payId and returns it, so the call can be used inline.
     */
    public static int setSelectedPayId(RechargeFragment fragment, int payId) {
        fragment.selectedPayId = payId;
        return payId;
    }

    /**
     * 按选中的支付方式发起支付
     */
    public static void pay(RechargeFragment fragment, int payId, double fee, int rechargeId) {
        // Each remote method shows a progress dialog and posts fee and rechargeId to its own
        // recharge endpoint. The debit path also sends bank=DEBITCARD.
        switch (payId) {
        case R.id.pay_credit_cb:
            break;
        case R.id.pay_aliy_cb:
            fragment.showProgressDialog(null);
            fragment.api.request(1, UrlBuilder.build("recharge", "mobile"),
                    RequestParams.create().put("fee", fee).put("rechargeId", rechargeId),
                    new AliPayCallback(fragment, fragment));
            break;
        case R.id.pay_wx_cb:
            fragment.showProgressDialog(null);
            fragment.api.request(1, UrlBuilder.build("recharge", "weixin"),
                    RequestParams.create().put("fee", fee).put("rechargeId", rechargeId),
                    new WxPayCallback(fragment, fragment));
            break;
        case R.id.pay_debit_cb:
            fragment.showProgressDialog(null);
            fragment.api.request(1, UrlBuilder.build("recharge", "wap"),
                    RequestParams.create().put("fee", fee).put("rechargeId", rechargeId)
                            .put("bank", "DEBITCARD"),
                    new WapPayCallback(fragment, fragment));
            break;
        // Reached for 0 from getCheckedPayId or any unknown id, and prompts the user to choose a
        // payment method.
        default:
            ToastHelper.show(fragment, R.string.select_pay_type);
            break;
        }
    }

    public static void onRechargeError(RechargeFragment fragment, NetApiException exception) {
        fragment.showRechargeError(exception);
    }

    public static int getSelectedPayId(RechargeFragment fragment) {
        return fragment.selectedPayId;
    }

    public static void requestRechargeStatus(RechargeFragment fragment, int queryCount) {
        fragment.queryRechargeStatus(queryCount);
    }

    public static String getSuccessTag(RechargeFragment fragment) {
        return fragment.successTag;
    }

    public static Handler getHandler(RechargeFragment fragment) {
        return fragment.handler;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_recharge;
    }

    @Override
    protected final void initViews(LayoutInflater inflater, View fragmentView, Bundle savedInstanceState) {
        super.initViews(inflater, fragmentView, savedInstanceState);
        setTitle("充值");
        // getActivity() is null while detached, so the window flags are set only when there is an
        // activity. The combined flags keep the layout from resizing for the keyboard and ask for
        // the keyboard to be shown.
        if (getActivity() != null) {
            int adjustNothing = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
            int stateVisible = WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE;
            int flag = adjustNothing | stateVisible;
            getActivity().getWindow().setSoftInputMode(flag);
        }
    }

    @OnCompoundButtonCheckedChange({ R.id.pay_wx_cb, R.id.pay_debit_cb, R.id.pay_credit_cb,
            R.id.pay_aliy_cb })
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 单选
        if (isChecked) {
            // Unchecking the other boxes fires this listener again with isChecked false, which
            // does nothing, so there is no recursion. Unchecking the current box leaves all four
            // cleared.
            for (int id : payCheckBoxIds) {
                if (buttonView.getId() != id) {
                    View view = findView(id);
                    if (view instanceof CheckBox) {
                        ((CheckBox) view).setChecked(false);
                    }
                }
            }
        }
    }

    @OnClick({ R.id.credit_line, R.id.alipay_line, R.id.wechat_pay_line, R.id.debit_card_line })
    public void onPayTypeChanged(View view) {
        // Tapping a whole row toggles its box; checking it then clears the others through
        // onCheckedChanged.
        CompoundButton checkBox = null;
        switch (view.getId()) {
        case R.id.credit_line:
            checkBox = (CompoundButton) findView(R.id.pay_credit_cb);
            break;
        case R.id.alipay_line:
            checkBox = (CompoundButton) findView(R.id.pay_aliy_cb);
            break;
        case R.id.wechat_pay_line:
            checkBox = (CompoundButton) findView(R.id.pay_wx_cb);
            break;
        case R.id.debit_card_line:
            checkBox = (CompoundButton) findView(R.id.pay_debit_cb);
            break;
        default:
            break;
        }
        if (checkBox != null) {
            checkBox.setChecked(!checkBox.isChecked());
        }
    }

    @OnClick(R.id.pay_now_btn)
    public void payNow(View view) {
        // Empty input and unparseable input show the same prompt, but only non-empty input is
        // tracked. For "12.5" the fee sent is 12.5.
        String strAmount = getInputText(R.id.amount);
        if (TextUtils.isEmpty(strAmount)) {
            ToastHelper.show(this,"请输入金额");
        } else {
            // 统计事件
            EventTracker.track("myMoney", "confirm");
            // 创建充值记录
            double amount;
            try {
                amount = Double.parseDouble(strAmount);
            } catch (NumberFormatException e) {
                ToastHelper.show(this,"请输入金额");
                return;
            }
            // Posts the fee to create the recharge record; ChargeCallback also receives the parsed
            // amount.
            api.request(1, UrlBuilder.build("recharge"),
                    RequestParams.create().put("fee", amount),
                    new ChargeCallback(this, this, amount));
        }
    }

    /**
     * 选中的支付方式ID
     */
    private int selectedPayId;

    /**
     * Tracks failTag, then shows the API's own message when the exception is an API error with
     * details, and a generic failure text otherwise, including for null.
     */
    private void showRechargeError(NetApiException exception) {
        EventTracker.trackResult("myMoney", failTag);
        if (exception != null && exception.isApiError()) {
            if (exception.getApiError() != null) {
                ToastHelper.show(this,exception.getApiError().exceptionMessage);
            } else {
                ToastHelper.show(this,"充值失败");
            }
        } else {
            ToastHelper.show(this,"充值失败");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        // 5722 confirms only on RESULT_OK. 812 carries a PaymentResult extra whose code picks the
        // action, and a missing intent or extra does nothing. Other request codes are ignored and
        // are not passed to the base class.
        switch (requestCode) {
        case 5722:
            if (resultCode == Activity.RESULT_OK) {
                confirmRecharge();
            }
            break;
        case 812:
            if (data != null) {
                PaymentResult result = (PaymentResult) data
                        .getSerializableExtra("PaymentResult");
                if (result != null) {
                    // 200 confirms, 201 is a user cancel and stays silent, 301 shows the result's
                    // message, and any other code reports a generic failure through a null
                    // exception.
                    switch (result.code) {
                    case 200:
                        confirmRecharge();
                        break;
                    case 201:
                        // 用户取消
                        break;
                    case 301:
                        ToastHelper.show(this,result.message);
                        break;
                    default:
                        showRechargeError((NetApiException) null);
                    }
                }
            }
            break;
        }
    }

    private void confirmRecharge() {
        // Polling starts at count 0 under a progress dialog; queryRechargeStatus dismisses the
        // dialog itself only once the limit is reached.
        super.showProgressDialog("正在确认充值...");

        // 查询充值状态
        queryRechargeStatus(0);
    }

    private void queryRechargeStatus(int queryCount) {
        if (queryCount < maxQueryCount) {
            // The status URL is built from "recharge" and selectedPayId, the value last stored by
            // setSelectedPayId. QueryStatusCallback gets queryCount, and each further attempt
            // needs a call with a higher count, for example through requestRechargeStatus.
            api.request(0, UrlBuilder.build("recharge", selectedPayId),
                    RequestParams.create(), new QueryStatusCallback(this, this,
                            queryCount));
        } else {
            dismissProgressDialog();
            ToastHelper.showLong(this,"查询充值状态失败，请稍后查看余额");
        }
    }

}
