/*
 * Shows a pay-method picker whose five rows each pair with a checkbox, and keeps at most one
 * checkbox checked. Construction inflates the layout into this view, sends row clicks to a
 * PayTypeClickListener and registers this view as the check listener of the five checkboxes. A row
 * tap reaches onPayTypeChanged, which toggles the matching checkbox. Checking a box fires
 * onCheckedChanged, which unchecks the others listed by PayChannels. getCheckedPayType then reads
 * the result back as a PayMethod.
 */
package com.vallenix.tutor.ui;

import android.content.Context;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.zensazo.tutor.TutorResources;
import com.vallenix.tutor.common.helper.TextViewUtil;
import com.vallenix.tutor.data.order.PayMethod;
import com.vallenix.tutor.helper.PayChannels;

public class PayMethodView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

    public PayMethodView(Context context) {
        super(context);
        initLayout(context);
    }

    public PayMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public PayMethodView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
    }

    /**
     * Every constructor ends here, so the children exist and their listeners are wired whichever
     * constructor inflation uses.
     */
    private void initLayout(Context context) {
        inflate(context, TutorResources.LayoutIds.tutor_layout_view_pay_method, this);
        TextViewUtil.setOnClickListener(this, new int[]{TutorResources.ViewIds.tutor_alipay_line, TutorResources.ViewIds.tutor_wechat_pay_line,
                TutorResources.ViewIds.tutor_qq_pay_line, TutorResources.ViewIds.tutor_credit_line,
                TutorResources.ViewIds.tutor_qr_line}, new PayTypeClickListener(this));
        // The order of these ids doesn't match PayChannels order and doesn't need to, since this
        // list only picks which boxes get this view as their listener.
        int[] payCbs = new int[] {TutorResources.ViewIds.tutor_pay_aliy_cb, TutorResources.ViewIds.tutor_pay_credit_cb, TutorResources.ViewIds.tutor_pay_wx_cb,  TutorResources.ViewIds.tutor_pay_qq_cb, TutorResources.ViewIds.tutor_pay_qr_cb};
        for(int cb : payCbs) {
            setCheckedChanged(cb);
        }
    }

    private void setCheckedChanged(@IdRes int cbId) {
        ((CompoundButton) findViewById(cbId)).setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // only one pay method may be checked: uncheck all the others
        if(isChecked) {
            // Unchecking a box calls this method again with isChecked false, which does nothing,
            // so the loop does not recurse. Ids of zero or below are skipped.
            for(int i = 0; i < PayChannels.getCount(); i++) {
                int id = PayChannels.getCheckBoxId(i);
                if((id > 0) && buttonView.getId() != id) {
                    View view = findViewById(id);
                    if(view instanceof CheckBox) {
                        ((CheckBox)view).setChecked(false);
                    }
                }
            }
        }
    }
    //点击支付方式
    public void onPayTypeChanged(View view) {
        // A row id that matches no branch leaves cb null, and the tap is ignored.
        CompoundButton cb = null;
        int vid = view.getId();
        if(vid == TutorResources.ViewIds.tutor_alipay_line) {
            cb = (CompoundButton)findViewById(TutorResources.ViewIds.tutor_pay_aliy_cb);
        }else if(vid == TutorResources.ViewIds.tutor_wechat_pay_line) {
            cb = (CompoundButton)findViewById(TutorResources.ViewIds.tutor_pay_wx_cb);
        }else if(vid == TutorResources.ViewIds.tutor_credit_line) {
            cb = (CompoundButton)findViewById(TutorResources.ViewIds.tutor_pay_credit_cb);
        }else if(vid == TutorResources.ViewIds.tutor_qr_line) {
            cb = (CompoundButton)findViewById(TutorResources.ViewIds.tutor_pay_qr_cb);
        }else if(vid == TutorResources.ViewIds.tutor_qq_pay_line) {
            cb = (CompoundButton)findViewById(TutorResources.ViewIds.tutor_pay_qq_cb);
        }
        if(cb != null) {
            // Because this toggles, a tap on the row that is already checked unchecks it and
            // leaves no method selected, so getCheckedPayType then returns UNKNOWN.
            cb.setChecked(!cb.isChecked());
        }
    }
    //获取点击的支付方式
    public PayMethod getCheckedPayType() {
        for(int i = 0; i < PayChannels.getCount(); i++) {
            int id = PayChannels.getCheckBoxId(i);
            if(id > 0) {
                CheckBox cb = (CheckBox)findViewById(id);
                if(cb.isChecked()) {
                    // The loop index, not the view id, is passed to PayMethod.valueOf, so the
                    // result depends on PayChannels listing channels in the same order that
                    // PayMethod numbers them. If more than one box is checked, the first one wins.
                    return PayMethod.valueOf(i);
                }
            }
        }
        return PayMethod.UNKNOWN;
    }
}
