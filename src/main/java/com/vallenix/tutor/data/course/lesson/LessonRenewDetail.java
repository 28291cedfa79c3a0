/*
 * Renewal page data: count and deadline texts, advantages, target lessons, an FAQ and a discount
 * activity, the last three held in nested classes. Two values are converted on read: renewType
 * into LessonRenewType, and the activity's renewSemesterType into DualSemesterType. Two methods
 * build display text by joining string pieces. All other members return the parsed values
 * unchanged.
 */
package com.vallenix.tutor.data.course.lesson;

import com.vallenix.tutor.common.data.BaseData;

import java.util.List;

// 续费信息
public class LessonRenewDetail extends BaseData {

    // 续费截止提示
    private String preRenewEndTimeInfo;

    // 已续费提示
    private String preRenewCountInfo;

    // 已续费数量
    private int alreadyRenewCount;

    // 已续费提示
    private String postRenewCountInfo;

    // 续费截止时间
    private long renewEndTime;

    // 续费优势
    private RenewAdvantage renewAdvantage;

    // 续费目标课
    private List<RenewTargetLesson> renewTargetLessons;

    // 续费类型
    private String renewType;

    // 续费FAQ
    private RenewFAQInfo renewFAQInfo;

    // 优惠活动配置
    private DiscountActivity discountActivity;

    // 标题
    private String title;

    // 价格说明
    private String note;

    public String getPreRenewCountInfo() {
        return preRenewCountInfo;
    }

    public int getAlreadyRenewCount() {
        return alreadyRenewCount;
    }

    public String getPostRenewCountInfo() {
        return postRenewCountInfo;
    }

    public String getPreRenewEndTimeInfo() {
        return preRenewEndTimeInfo;
    }

    public long getRenewEndTime() {
        return renewEndTime;
    }

    public RenewAdvantage getRenewAdvantage() {
        return renewAdvantage;
    }

    public List<RenewTargetLesson> getRenewTargetLessons() {
        return renewTargetLessons;
    }

    public LessonRenewType getRenewType() {
        return LessonRenewType.fromValue(renewType);
    }

    public RenewFAQInfo getRenewFAQInfo() {
        return renewFAQInfo;
    }

    public DiscountActivity getDiscountActivity() {
        return discountActivity;
    }

    public String getTitle() {
        return title;
    }

    public String getNote() {
        return note;
    }

    public CharSequence getRenewCountText() {
        // Joins the pre text, the count and the post text with single spaces, so pieces A, 3 and B
        // give "A 3 B". A null piece appears as the word null, because Java string concatenation
        // prints it that way.
        return getPreRenewCountInfo() + " " + getAlreadyRenewCount() + " " + getPostRenewCountInfo();
    }

    public static class RenewAdvantage extends BaseData {
        private String title;
        private List<String> advantageList;

        public String getTitle() {
            return title;
        }

        public List<String> getAdvantageList() {
            return advantageList;
        }
    }

    public static class RenewFAQInfo extends BaseData {
        private String title;
        private String tailMessage;
        private List<CompleteQA> qaList;

        public String getTitle() {
            return title;
        }

        public String getTailMessage() {
            return tailMessage;
        }

        public List<CompleteQA> getQaList() {
            return qaList;
        }
    }

    /**
     * One FAQ entry, whose answer is either a ready answer string or a date sentence split into
     * three parts.
     */
    public static class CompleteQA extends BaseData {
        private String preDateInfo;
        private String dateInfo;
        private String postDateInfo;
        private String question;
        private String answer;

        public String getQuestionText() {
            return question;
        }

        public CharSequence getAnswerText() {
            // A non-null answer is returned even when it is empty. Only a null answer makes the
            // method join preDateInfo, dateInfo and postDateInfo with no separators, so X, Y and Z
            // give XYZ.
            return answer != null ? answer : (preDateInfo + dateInfo + postDateInfo);
        }
    }

    /**
     * Discount offer for renewal; the prices are strings kept for display, while the ratio is a
     * double.
     */
    public static class DiscountActivity extends BaseData {
        // 活动id
        private int id;

        // 原始价
        private String originalPrice;

        // 优惠价
        private String realPrice;

        // 优惠金额
        private String discountPrice;

        // 优惠折扣
        private double discountRatio;

        // 续费学期类型
        private String renewSemesterType;

        // 是否已经续费
        private boolean alreadyRenewWithIt;

        public int getId() {
            return id;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getRealPrice() {
            return realPrice;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public double getDiscountRatio() {
            return discountRatio;
        }

        public DualSemesterType getRenewSemesterType() {
            // Converted on every call, ignoring case, with UNKNOWN for null or unmatched text.
            return DualSemesterType.fromValue(renewSemesterType);
        }

        public boolean isAlreadyRenewWithIt() {
            return alreadyRenewWithIt;
        }
    }
}
