/*
 * User fields sent as the body of UserApi.updateUserSetting, whose id also picks the URL.
 */
package com.vallenix.tutor.common.api;

import com.vallenix.tutor.common.data.School;

import com.vallenix.tutor.common.data.BaseData;

public class UserApi$TutorUser extends BaseData {
     public int id;
     public School school;
     public String nickname;
}
