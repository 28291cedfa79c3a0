/*
 * Full detail of one exam: question count, full mark, a URL and a text status that is parsed
 * through EntranceExamStatus on each read.
 */
package com.vallenix.tutor.data.exam;

public class EntranceExamDetail extends BaseEntranceExam {

    private int questionCount;
    private double fullMark;
    private String status;
    private String url;

    public int getQuestionCount() {
        return questionCount;
    }

    public double getFullMark() {
        return fullMark;
    }

    public String getUrl() {
        return url;
    }

    public EntranceExamStatus getStatus() {
        return EntranceExamStatus.fromValue(status);
    }
}
