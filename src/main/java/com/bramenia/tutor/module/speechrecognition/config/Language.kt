/*
 * Maps each language to the code string the recognition service uses.
 */
package com.bramenia.tutor.module.speechrecognition.config

/**
 * 语言种类
 * @property value asr 接口使用的字符串
 */
enum class Language(val value: String) {
    /**
     * 中文
     */
    CHINESE("CN"),
    /**
     * 英语
     */
    ENGLISH("EN");


    companion object {
        /**
         * 根据 asr 接口使用的字符串查找
         */
        @JvmStatic
        fun fromValue(value: String): Language {
            for (language in Language.values()) {
                if (language.value == value) {
                    return language
                }
            }
            // Matching is exact and case-sensitive, and an unknown string falls back to CHINESE,
            // so "EN" gives ENGLISH but "en" gives CHINESE.
            return Language.CHINESE
        }
    }

}
