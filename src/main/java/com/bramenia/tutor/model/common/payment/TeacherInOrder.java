/*
 * A holder with getters but no setters, so the values are whatever deserialization wrote. When the
 * response omits a field, id stays 0 and the strings and subject stay null.
 */
package com.bramenia.tutor.model.common.payment;

import com.vallenix.tutor.common.model.BaseData;
import com.vallenix.tutor.common.model.IdName;

/**
 * The teacher of an order item as the order API sends it: id, nickname, avatar image id and
 * subject.
 */
public class TeacherInOrder extends BaseData {
    private int id;
    private String nickname;
    private String avatar;
    private IdName subject;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public IdName getSubject() {
        return subject;
    }
}
