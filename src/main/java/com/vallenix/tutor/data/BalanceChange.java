/*
 * Balance change record whose getters turn type, fee, teacher and class hours into display text.
 * They produce a signed amount, a type label, the teacher's avatar URL and a title. Every getter
 * except getImage switches on type, so type must be non-null. getImage and pay titles also need a
 * non-null teacher.
 */
package com.vallenix.tutor.data;

import com.vallenix.tutor.common.api.TeacherApi;

import com.vallenix.tutor.common.data.BaseData;

/**
 * 餘額變動
 */

public class BalanceChange extends BaseData {
    public long createdTime;
    /**
     * 操作ID
     */
    public int id;

    /**
     * 用户ID
     */
    public int userId;

    /**
     * 操作类型<br>
     * -pay: 支付<br>
     * -refund: 退款<br>
     * -recharge: 余额充值
     */
    public BalanceChange$BalanceType type;

    /**
     * 金额
     */
    public String fee;

    /**
     * 老师
     */
    public Teacher teacher;

    /**
     * 课时
     */
    public int classHour;

    /**
     * With fee "30", pay gives "-30", while refund or recharge gives "+30". fee is appended as-is,
     * so a null fee becomes "null".
     */
    public String getBalanceChange() {
        StringBuilder sb = new StringBuilder();
        switch (type) {
            case pay:
                sb.append("-");
                break;
            case refund:
            case recharge:
            default:
                sb.append("+");
                break;
        }
        sb.append(fee);
        return sb.toString();
    }

    /**
     * Returns null only when type matches none of the cases.
     */
    public String getTypeName() {
        String typeName = null;
        switch (type) {
            case pay:
                typeName = "消费";
                break;
            case refund:
                typeName = "退款";
                break;
            case recharge:
                typeName = "充值";
                break;
            default:
                break;
        }
        return typeName;
    }

    public String getImage() {
        return TeacherApi.getTeacherImageUrl(teacher.avatar);
    }

    /**
     * Starts from the recharge title; refund replaces it. pay formats nickname and hours, so
     * nickname "A" with classHour 2 gives "购买A2课时".
     */
    public String getTitle() {
        String title = "账户充值";
        switch (type) {
            case pay:
                title = String.format("购买%s%d课时", teacher.nickname, classHour);
                break;
            case refund:
                title = "退至账户";
                break;
        }
        return title;
    }
}
