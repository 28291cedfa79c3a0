/*
 * Read-only data describing what a student may do with an enrolled lesson. It records whether
 * refund and transfer options are shown and allowed, the explanatory texts for each, and an
 * optional refund rule introduction made of titled content items. Fields have getters only, so
 * their values come from deserialization and are not changed by the shown code.
 */
package com.vallenix.tutor.data.order;

import com.vallenix.tutor.common.data.BaseData;

import java.util.List;

/**
 * 上课学生调课退课相关
 *
 */
public class LessonAdjustment extends BaseData {

    /**
     * One titled section of the refund rules, exposed as plain text.
     */
    public static class RefundRuleIntroductionItem extends BaseData {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * Groups the rule sections under a name with a link text; items stays null when the source
     * data does not set it.
     */
    public static class RefundRuleIntroduction extends BaseData {
        private String linkText;
        private String name;
        private List<RefundRuleIntroductionItem> items;

        public String getLinkText() {
            return linkText;
        }

        public String getName() {
            return name;
        }

        public List<RefundRuleIntroductionItem> getItems() {
            return items;
        }
    }

    private int lessonId;
    /**
     * Visibility and permission are separate flags, so an option can be shown yet disallowed, with
     * refundForbiddenReason holding the accompanying text.
     */
    private boolean refundVisible;
    private boolean refundFeeExcludeTextBookFee;
    private boolean refundAllowable;
    private String refundForbiddenReason;
    private String refundExplanation;
    private String refundConfirmExplanation;
    private String refundReason;
    private boolean transferVisible;
    private boolean transferAllowable;
    private String transferExplanation;
    private RefundRuleIntroduction refundRuleIntroduction;

    public boolean isRefundVisible() {
        return refundVisible;
    }

    public String getRefundForbiddenReason() {
        return refundForbiddenReason;
    }

    public int getLessonId() {
        return lessonId;
    }

    public boolean isRefundAllowable() {
        return refundAllowable;
    }

    public String getRefundExplanation() {
        return refundExplanation;
    }

    public boolean isTransferVisible() {
        return transferVisible;
    }

    public boolean isTransferAllowable() {
        return transferAllowable;
    }

    public String getTransferExplanation() {
        return transferExplanation;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getRefundConfirmExplanation() {
        return refundConfirmExplanation;
    }

    public boolean isRefundFeeExcludeTextBookFee() {
        return refundFeeExcludeTextBookFee;
    }

    public RefundRuleIntroduction getRefundRuleIntroduction() {
        return refundRuleIntroduction;
    }
}
