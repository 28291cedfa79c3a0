/*
 * Exam picture upload arguments: a question id and a trigger, both strings returned as stored with
 * no checks.
 */
package com.vallenix.tutor.module.webinterface.jsinterface.bean;

public class UploadExamPicBean extends BaseBean {

    private static final long serialVersionUID = -864647018923911791L;
    private String questionId;
    private String trigger;

    public String getQuestionId() {
        return questionId;
    }

    public String getTrigger() {
        return trigger;
    }

}
