/*
 * Maps numeric user type codes to lowercase labels; codes 1 and 4 both give "teacher", and any
 * other code gives "unknown".
 */
package com.vallenix.engine.common.util;

public class DataUtils
{
    public static final String getUserType(int userType)
    {
        switch (userType) {
            case 1: return "teacher";
            case 2: return "student";
            case 3: return "admin";
            case 4: return "teacher";
            case 5: return "ladp";
            case 6: return "mentor";
        }
        return "unknown";
    }
}
