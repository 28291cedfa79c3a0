/*
 * Bean carrying a question id and a trigger string, both exposed through getters only and with no
 * setters declared.
 */
package com.vallenix.tutor.module.webinterface.jsinterface.bean;

public class TakePhotoBean extends BaseBean {

    private static final long serialVersionUID = -864647018923911791L;

    private String questionId;
    private String trigger;

    public String getQuestionId()
    {
        return questionId;
    }

    public String getTrigger()
    {
        return trigger;
    }
}
