/*
 * Models one balance transaction record whose raw type string is turned into a TransactionType on
 * demand, which supplies the sign, label and icon used for display.
 */
package com.vallenix.tutor.data.other;

import android.support.annotation.IdRes;

import com.vallenix.tutor.R;
import com.vallenix.tutor.common.data.BaseData;

/**
 * 账户余额交易记录
 */
public class BalanceTransaction extends BaseData {

    private int id;
    private long createdTime;
    private String type;// 交易类型, 为TransactionType的value
    private String fee;

    public long getCreatedTime() {
        return createdTime;
    }

    public TransactionType getTransactionType() {
        // Parsed on every call; a type string that matches no constant, null included, maps to
        // UNKNOWN.
        return TransactionType.fromValue(type);
    }

    public String getFee() {
        // Joins sign, yen symbol and raw fee with U+2006 six-per-em spaces; e.g. REFUND with fee
        // "12.00" gives "+", space, "¥", space, "12.00".
        return getTransactionType().getSign() + "\u2006" + "¥" + "\u2006" + fee;
    }

    /**
     * 余额交易类型
     */
    public enum TransactionType {
        
        UNKNOWN("", "未知", "", R.drawable.tutor_recharge),
        PRE_AUTH("PRE_AUTH", "购买课程", "-", R.drawable.tutor_recharge),
        RECHARGE("RECHARGE", "账户充值", "+", R.drawable.tutor_refund_icon),
        REFUND("REFUND", "退款", "+", R.drawable.tutor_refund_icon),
        WITHDRAW("WITHDRAW", "提现", "-", R.drawable.tutor_recharge);

        private TransactionType(String value, String desc, String sign, int iconResId) {
            this.value = value;
            this.desc = desc;
            this.sign = sign;
            this.iconResId = iconResId;
        }

        private String value;
        private String desc;
        private String sign;
        @IdRes
        private int iconResId;

        public final String getValue() {
            return value;
        }

        public final String getDesc() {
            return desc;
        }

        public final String getSign() {
            return sign;
        }

        public final int getIconResId() {
            return iconResId;
        }

        public static TransactionType fromValue(String value) {
            for (TransactionType type : values()) {
                // Case-sensitive; equals is called on the constant's non-null value, so a null
                // argument simply matches nothing.
                if (type.getValue().equals(value)) {
                    return type;
                }
            }
            return TransactionType.UNKNOWN;
        }
    }
}
