/*
 * Profile of a user: id, account, nickname, grade, identity type and the textbook suite chosen for
 * each course.
 */
package com.vallenix.tutor.common.data;

import com.vallenix.tutor.common.api.EpisodesApi$UserType;

import java.util.List;

import com.vallenix.tutor.common.data.BaseData;

public class UserInfo extends BaseData {
    public int id;
    public List<UserInfo$CourseTextBookSuitePair> textbookSuites;
    public String account;
    public EpisodesApi$UserType userType;
    public Teacher$Grade grade;
    public String nickname;
}
