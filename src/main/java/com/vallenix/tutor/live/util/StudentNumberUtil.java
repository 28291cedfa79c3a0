/*
 * Formats a student number as the prefix 学生 plus at most its last four digits; for example, 123456
 * becomes 学生3456.
 */
package com.vallenix.tutor.live.util;

public class StudentNumberUtil {

    public static String formatStudentNumber(final int stuNum) {
        String numberText = String.valueOf(stuNum);
        if (numberText.isEmpty()) {
            return "";
        } else {
            return "学生" + (numberText.length() <= 4 ? numberText : numberText.substring(numberText.length() - 4));
        }
    }
}
