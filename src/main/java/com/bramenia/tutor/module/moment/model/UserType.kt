/*
 * Lists the user kinds; Gson maps each constant to and from the lowercase string in its
 * SerializedName annotation.
 */
package com.bramenia.tutor.module.moment.model

import com.google.gson.annotations.SerializedName

/**
 * @描述 用户的类型
 */
enum class UserType {
    @SerializedName("unknown") UNKNOWN,
    @SerializedName("teacher") TEACHER,
    @SerializedName("student") STUDENT,
    @SerializedName("admin") ADMIN,
    @SerializedName("assistant") ASSISTANT,
    @SerializedName("ldap") LDAP,
    @SerializedName("mentor") MENTOR
}
