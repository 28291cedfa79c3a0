/*
 * Holds one account transaction record (id, type code, creation time and an unsigned fee string)
 * and maps the type code to a TransactionType that supplies the label, sign and icon resource for
 * display. getFee takes the sign from the looked-up type and appends the stored amount, so fee
 * itself never needs to carry a sign.
 */
package com.bramenia.tutor.module.balance.model;

import com.vallenix.tutor.common.model.BaseData;
import com.bramenia.tutor.module.balance.BalanceResources;

/**
 * 账户交易明细
 *
 */
public class BalanceTransaction extends BaseData
{
    private int id;
    private String type;
    private long createdTime;
    private String fee; // 费用正负由 type 字段决定，此处不包- , +

    public long getCreatedTime()
    {
        return createdTime;
    }

    /**
     * Looked up again on every call from the raw type string; nothing is cached, so a changed type
     * field is reflected at once.
     */
    public TransactionType getTransactionType()
    {
        return TransactionType.fromValue(type);
    }

    public String getFee()
    {
        // With type REFUND and fee 12.50 this returns "+", a six-per-em space, "¥", another
        // six-per-em space, then "12.50"; with PRE_AUTH the leading sign is "-".
        return getTransactionType().getSign() + "\u2006¥\u2006" + fee;
    }

    public enum TransactionType
    {
        UNKNOWN("", "未知", "", BalanceResources.drawable.tutor_recharge),
        RECHARGE("RECHARGE", "账户充值", "+", BalanceResources.drawable.tutor_refund_icon),
        REFUND("REFUND", "退款", "+", BalanceResources.drawable.tutor_refund_icon),
        GIVE_PROFIT("GIVE_PROFIT", "推荐奖学金", "+", BalanceResources.drawable.tutor_refund_icon),
        PRE_AUTH("PRE_AUTH", "报名课程", "-", BalanceResources.drawable.tutor_recharge),
        WITHDRAW("WITHDRAW", "提现", "-", BalanceResources.drawable.tutor_recharge);

        private String value;
        private String desc;
        private String sign;
        private int iconResId;

        TransactionType(String value, String desc, String sign, int iconResId)
        {
            this.value = value;
            this.desc = desc;
            this.sign = sign;
            this.iconResId = iconResId;
        }

        /**
         * Scans the constants in declaration order with case-sensitive equals, so "refund" does
         * not match REFUND; a null or unrecognised value falls through to UNKNOWN, and callers
         * never receive null.
         */
        public static TransactionType fromValue(String value)
        {
            for (TransactionType type : TransactionType.values()) {
                if (type.getValue().equals(value)) {
                    return type;
                }
            }
            return UNKNOWN;
        }

        public String getValue()
        {
            return value;
        }

        public String getDesc()
        {
            return desc;
        }

        public String getSign()
        {
            return sign;
        }

        public int getIconResId()
        {
            return iconResId;
        }
    }
}
