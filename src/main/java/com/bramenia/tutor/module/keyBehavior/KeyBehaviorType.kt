/*
 * Maps each key behavior to the integer type code sent in reports.
 */
package com.bramenia.tutor.module.keyBehavior

enum class KeyBehaviorType(val value: Int) {
    // 登录或注册
    REGISTER_OR_LOGIN(2)

}
