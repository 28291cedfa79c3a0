/*
 * Describes a refund: its fee, its refund time, and a breakdown of how the amount was split across
 * payment channels. RefundDetail stores one string per channel and offers label-keyed views of it:
 * a map of only the non-empty channels, the full fixed label list, a test for whether certain
 * external channels are set, and a single label to display for the refund.
 */
package com.vallenix.tutor.common.data.order.stuff;

import android.text.TextUtils;

import com.vallenix.tutor.common.data.BaseData;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("WeakerAccess,unused")
public class Refund extends BaseData {

    private String fee;
    private long refundTime;
    private RefundDetail detail;

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public long getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(long refundTime) {
        this.refundTime = refundTime;
    }

    public RefundDetail getDetail() {
        return detail;
    }

    public class RefundDetail extends BaseData {
        public String balance;
        public String alipay;
        public String weixin;
        public String qpay;
        public String bankCard;
        public String solarMall;

        public Map<String, String> getDetailMap() {
            // HashMap keeps no order, so callers wanting a stable order can walk getAllPlatforms
            // and look each label up. A null or empty channel string is left out, so a detail with
            // every channel empty yields an empty map.
            Map<String, String> detailMap = new HashMap<String, String>();
            if (!TextUtils.isEmpty(balance)) {
                detailMap.put("帐户", balance);
            }
            if (!TextUtils.isEmpty(alipay)) {
                detailMap.put("支付宝", alipay);
            }
            if (!TextUtils.isEmpty(weixin)) {
                detailMap.put("微信", weixin);
            }
            if (!TextUtils.isEmpty(qpay)) {
                detailMap.put("QQ钱包", qpay);
            }
            if (!TextUtils.isEmpty(bankCard)) {
                detailMap.put("银行卡", bankCard);
            }
            if (!TextUtils.isEmpty(solarMall)) {
                detailMap.put("小猿搜题", solarMall);
            }
            return detailMap;
        }

        /**
         * Returns a new array on each call, listed in the same order in which getDetailMap puts
         * its keys.
         */
        public String[] getAllPlatforms() {
            return new String[]{"帐户", "支付宝", "微信", "QQ钱包", "银行卡", "小猿搜题"};
        }

        /**
         * True when any of alipay, weixin, bankCard or qpay is non-empty; balance and solarMall
         * are not part of this check.
         */
        public boolean hasOtherPlatformRefund() {
            return !TextUtils.isEmpty(alipay)
                    || !TextUtils.isEmpty(weixin)
                    || !TextUtils.isEmpty(bankCard)
                    || !TextUtils.isEmpty(qpay);
        }

        /**
         * Checks the channels in a fixed priority of alipay, weixin, qpay, bankCard, then
         * solarMall, and returns the first non-empty one's label. With alipay and weixin both set,
         * the result is the alipay label; with none set, it is the balance label.
         */
        public String getOtherRefundPlatformName() {
            if (!TextUtils.isEmpty(alipay)) {
                return "支付宝";
            }
            if (!TextUtils.isEmpty(weixin)) {
                return "微信";
            }
            if (!TextUtils.isEmpty(qpay)) {
                return "QQ钱包";
            }
            if (!TextUtils.isEmpty(bankCard)) {
                return "银行";
            }
            if (!TextUtils.isEmpty(solarMall)) {
                return "小猿搜题";
            }
            return "帐户";
        }
    }
}
