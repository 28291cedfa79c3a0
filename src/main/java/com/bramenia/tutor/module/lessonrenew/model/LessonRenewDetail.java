/*
 * Holds the renewal detail page data. The nested types hold the advantages, the FAQ block with its
 * question-and-answer entries, the discount activity and the privilege text. The outer fields tie
 * these together with the renewal type, the title, the end time and the target lessons. The
 * renewal type and the activity's semester type stay raw text and are converted only in their
 * getters.
 */
package com.bramenia.tutor.module.lessonrenew.model;

import com.vallenix.tutor.common.model.BaseData;
import com.bramenia.tutor.model.common.lesson.ConsecutiveSemesterType;

import java.util.List;

public class LessonRenewDetail extends BaseData {

    /**
     * Holds one FAQ entry. Its answer arrives either whole or as three pieces around a date.
     */
    public static class CompleteQA extends BaseData {
        /**
         * 问题
         */
        private String question;

        /**
         * 回答是完整文本
         */
        private String answer;

        /**
         * 回答中的日期信息
         */
        private String dateInfo;

        /**
         * 日期信息前的文本
         */
        private String preDateInfo;

        /**
         * 日期信息后的文本
         */
        private String postDateInfo;

        /**
         * Returns the question field as stored, which is null if it is absent.
         */
        public String getQuestionText() {
            return question;
        }

        /**
         * @return  CharSequence ;  如果 answer != null，则返回 answer ；否则，拼接日期信息
         */
        public CharSequence getAnswerText() {
            // A non-null answer wins even when it is empty; the date pieces are then ignored.
            if (answer != null) {
                return answer;
            }
            // String concatenation turns each null piece into the text "null". For example, pre
            // "A", date "B" and post null give "ABnull", so all three pieces must be present when
            // answer is null.
            return preDateInfo + dateInfo + postDateInfo;
        }
    }

    /**
     * Holds the FAQ block: a heading, an ordered list of entries and a closing message.
     */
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
     * Prices here are preformatted strings while the ratio is a double. The semester type stays
     * raw until getRenewSemesterType reads it.
     */
    public static class DiscountActivity extends BaseData {
        private int id;

        private String originalPrice;

        private String realPrice;

        private String discountPrice;

        private double discountRatio;

        private String renewSemesterType;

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

        /**
         * Converts through ConsecutiveSemesterType.fromValue on each call.
         */
        public ConsecutiveSemesterType getRenewSemesterType() {
            return ConsecutiveSemesterType.fromValue(renewSemesterType);
        }

        public boolean isAlreadyRenewWithIt() {
            return alreadyRenewWithIt;
        }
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

    public static class Privilege extends BaseData {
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
     * Raw type text, read only through getRenewType.
     */
    private String renewType;

    private String title;

    private String preRenewEndTimeInfo;

    private long renewEndTime;

    private RenewAdvantage renewAdvantage;

    private List<RenewTargetLesson> renewTargetLessons;

    private RenewFAQInfo renewFAQInfo;

    private DiscountActivity discountActivity;

    private Privilege privilegeDesc;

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

    /**
     * Never returns null, because fromValue falls back to UNKNOWN for null or unmatched text.
     */
    public LessonRenewType getRenewType() {
       return LessonRenewType.fromValue(this.renewType);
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

    public Privilege getPrivilegeDesc() {
        return privilegeDesc;
    }
}
